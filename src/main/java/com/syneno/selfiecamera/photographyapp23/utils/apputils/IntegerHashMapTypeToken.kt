/*
 * Gson type token describing HashMap<Long, Int>, for typed generic map deserialization.
 */
package com.syneno.selfiecamera.photographyapp23.utils.apputils

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class IntegerHashMapTypeToken : TypeToken<HashMap<Long, Int>?>()

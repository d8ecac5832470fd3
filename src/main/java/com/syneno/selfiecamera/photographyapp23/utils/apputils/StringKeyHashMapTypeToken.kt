/*
 * Gson type token describing HashMap<String, String>, for typed generic map deserialization.
 */
package com.syneno.selfiecamera.photographyapp23.utils.apputils

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringKeyHashMapTypeToken : TypeToken<HashMap<String, String>?>()

/*
 * Gson type token for reading a HashMap from Long keys to Int values.
 */
package com.syneno.selfiecamera.photographyapp23.apputils

import com.google.gson.reflect.TypeToken

class SharedPrefUtilsGetIntegerHashMapType : TypeToken<HashMap<Long, Int>>() {}

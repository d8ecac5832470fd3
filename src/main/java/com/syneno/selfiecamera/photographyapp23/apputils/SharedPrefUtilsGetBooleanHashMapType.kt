/*
 * Gson type token for reading a HashMap from Long keys to Boolean values.
 */
package com.syneno.selfiecamera.photographyapp23.apputils

import com.google.gson.reflect.TypeToken

class SharedPrefUtilsGetBooleanHashMapType : TypeToken<HashMap<Long, Boolean>>() {}

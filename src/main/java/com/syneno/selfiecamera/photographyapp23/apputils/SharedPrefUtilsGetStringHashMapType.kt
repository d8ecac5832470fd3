/*
 * Gson type token for reading a HashMap from Long keys to String values.
 */
package com.syneno.selfiecamera.photographyapp23.apputils

import com.google.gson.reflect.TypeToken

class SharedPrefUtilsGetStringHashMapType : TypeToken<HashMap<Long, String>>() {}

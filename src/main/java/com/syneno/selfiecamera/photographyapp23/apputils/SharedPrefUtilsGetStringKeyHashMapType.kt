/*
 * Gson type token for reading a HashMap from String keys to String values.
 */
package com.syneno.selfiecamera.photographyapp23.apputils

import com.google.gson.reflect.TypeToken

class SharedPrefUtilsGetStringKeyHashMapType : TypeToken<HashMap<String, String>>()

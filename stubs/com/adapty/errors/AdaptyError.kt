// Stand-in for the Adapty SDK (com.adapty.errors): an error with a message.
package com.adapty.errors

class AdaptyError(message: String?) : Exception(message)

/*
 * Supplies a function object whose every call returns false.
 */
package com.syneno.selfiecamera.photographyapp23.editor.activity

object AlwaysFalseProducer : () -> Boolean {
    override fun invoke() = false
}

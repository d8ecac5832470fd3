/*
 * A function object that returns false on every call, usable wherever a ()->Boolean is expected.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

object FalseSupplier :()->Boolean{
    override fun invoke(): Boolean {
        return false
    }
}

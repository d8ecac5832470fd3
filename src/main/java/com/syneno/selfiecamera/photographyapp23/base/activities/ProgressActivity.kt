/*
 * Activity whose creation only calls the superclass step; it sets no layout or behaviour of its
 * own.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ProgressActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

/*
 * Empty activity that only runs the default AppCompatActivity creation and sets no layout.
 */
package com.syneno.selfiecamera.photographyapp23.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ProgressActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

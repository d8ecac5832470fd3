/*
 * Single activity that holds the toonify nav host; start opens it, and the up arrow walks back
 * through the graph before closing the activity.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import com.syneno.selfiecamera.photographyapp23.toonify.R

/** Hosts the toonify screens (mym_toonify_nav_graph): the cartoon maker, then the preview. */
class ToonifyActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity) = activity.startActivity(Intent(activity, ToonifyActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mym_activity_toonify)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at the graph's start destination, so finish then leaves the
        // activity; true is returned either way to mark up as handled.
        if (!Navigation.findNavController(this, R.id.mHostFragment).navigateUp()) finish()
        return true
    }
}

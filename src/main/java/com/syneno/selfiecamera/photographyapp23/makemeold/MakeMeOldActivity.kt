/*
 * Hosts the aging feature's navigation graph and routes both the toolbar Up button and the system
 * back button through one exit rule. onCreate inflates the layout, stores the display size in
 * static companion fields and then calls initNavigation. Only after that does it register the back
 * callback, so the controller exists by the time back is pressed. Hosted fragments call
 * showInterstitialThen and prepareImagePick on this activity. onSupportNavigateUp decides, per
 * current destination, whether to pop the back stack or close the activity.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseModuleActivity

class MakeMeOldActivity : BaseModuleActivity(), NavController.OnDestinationChangedListener {

    /**
     * These fields are static through JvmField, so other code can read the screen size without an
     * activity reference. They stay 0 until onCreate runs, and each new instance overwrites them.
     */
    companion object Launcher {
        @JvmField
        var screenWidth: Int = 0
        @JvmField
        var screenHeight: Int = 0

        fun start(activity: Activity?) {
            // This is an explicit intent with no extras, so the activity always opens on its
            // graph's start destination.
            val intent = Intent(activity, MakeMeOldActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    /**
     * These view references are null until onCreate assigns them from the inflated layout.
     */
    var topContainer : LinearLayout? = null
    var bottomContainer : LinearLayout? = null
    var toolbar : Toolbar? = null

    /**
     * These overrides hand the base class a feature name and four key strings for this module.
     */
    override fun getFeatureName() = "make_me_old"

    override fun getInterstitialEnabledKey() = "make_me_old_inters_enabled"

    override fun getBannerEnabledKey() = "make_me_old_banner_enabled"

    override fun getNativeEnabledKey() = "make_me_old_native_enabled"

    override fun getSubscriptionEnabledKey() = "make_me_old_subscription_enabled"

    lateinit var navController: NavController
    /**
     * This must run after setContentView, because it looks up the toolbar and the nav host by id.
     * With an empty top-level set, no destination counts as top level, so the Up arrow shows
     * everywhere, including on the start screen.
     */
    private fun initNavigation() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        navController = Navigation.findNavController(this, R.id.libhostFragment)

        // Set up ActionBar with top-level destinations
        val appBarConfiguration = AppBarConfiguration.Builder(emptySet())
            .setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Listen for navigation changes
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Callers put their follow-up work in onComplete, and the base class's interstitial routine
     * receives it as its completion callback.
     */
    fun showInterstitialThen(onComplete: Runnable) {
        super.showInterstitialAd(false, null, onComplete)
    }

    /** Nothing to reset: each picked image opens a new aging screen. */
    fun prepareImagePick() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mym_mmo_activity_make_me_old)

        topContainer = findViewById(R.id.top_container)
        bottomContainer = findViewById(R.id.bottom_container)
        toolbar = findViewById(R.id.toolbar)

        // The width and height are in pixels from the default display and are read once per
        // activity creation.
        val display = windowManager.defaultDisplay
        screenWidth = display.width
        screenHeight = display.height



        initNavigation()


        // The callback is enabled from the start, so every system back press goes through
        // onSupportNavigateUp instead of the default back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        })
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * This always returns true. For example, on the start screen with nothing left to pop,
     * navigateUp returns false; if super also returns false, the activity finishes instead of
     * staying open.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.libhostFragment)

        /**
         * The save and before/after screens close the activity directly.
         * Other screens navigate up, and the activity closes when nothing is left.
         * */
        if (navController.currentDestination?.id != R.id.mym_mmo_saveFragment
            && navController.currentDestination?.id != R.id.mym_mmo_beforeAfterFragment) {
            return if (navController.navigateUp() || super.onSupportNavigateUp()) {
                true
            } else {
                finish()
                true
            }
        }
        finish()
        return true

    }
}

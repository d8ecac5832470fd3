/*
 * Screen listing other apps: it reads the group type, icon type and test flag from the intent and
 * sets the ad badge from them. It then attaches an adapter and starts OtherAppsLoader, whose
 * loaded list is filtered and given to that adapter. Optional background, title and colours from
 * MymOurAppsManager are applied only when present. The companion launcher writes the same three
 * extras the screen reads.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymApps
import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymOurAppsManager
import app.adapters2.OthersAppsAdapter
import app.media.ColorResolver
import app.media.DrawableFactory
import otherapps.AppGroupType
import otherapps.OtherAppsListener
import otherapps.OtherAppsLoader
import tracking.PagerUtils
import tracking.enableEdgeToEdge
import tracking.setSystemBarColor
import tracking.setTrackedClickListener

class OurAppsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_base_others_apps)
        setupScreen()
    }

    private fun setupScreen() {
        val iconType = intent.getStringExtra("our_apps_toolbar_icon_type")
        // A missing or mistyped group extra falls back to APPWEST.
        val groupType = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("groupType", AppGroupType::class.java)
        } else {
            intent.getSerializableExtra("groupType") as? AppGroupType
        }) ?: AppGroupType.APPWEST
        // Boolean::class.javaObjectType selects the boxed Boolean class for the typed lookup. A
        // missing value becomes false.
        val isTest = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
        } else {
            intent.getSerializableExtra("isTest") as? Boolean
        }) ?: false
        // Random mode needs both the NEGRONI group and the "icon_random" type.
        val isRandom = groupType == AppGroupType.NEGRONI && iconType == "icon_random"

        val recyclerView = findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)
        val closeButton = findViewById<ImageButton>(R.id.our_apps_toolbar_back)
        val titleView = findViewById<TextView>(R.id.our_apps_toolbar_title)
        val adBadge = findViewById<TextView>(R.id.our_apps_toolbar_ad)
        val descView = findViewById<TextView>(R.id.our_apps_description)
        val subDescView = findViewById<TextView>(R.id.our_apps_description_sub)


        // NEGRONI with "icon_gift" shows the badge and NEGRONI with "icon_random" hides it. Any
        // other NEGRONI icon type leaves the layout's default. APPWEST always shows the badge, and
        // other groups leave it untouched.
        if (groupType == AppGroupType.NEGRONI) {
            when (iconType) {
                "icon_gift" -> {
                    PagerUtils.show(adBadge)
                }

                "icon_random" -> {
                    PagerUtils.hide(adBadge)
                }
            }
        } else if (groupType == AppGroupType.APPWEST) {
            PagerUtils.show(adBadge)
        }

        // The adapter is attached before loading starts, so the loaded list can be handed to it
        // from the listener.
        val adapter =
            OthersAppsAdapter(this@OurAppsActivity, groupType, isRandom).apply {
                recyclerView.adapter = this
            }

        // Test mode is switched on before the load begins.
        if (isTest)
            MymOurAppsManager.enableTestMode()

        val helper = OtherAppsLoader()
        helper.setListener(object : OtherAppsListener {
            override fun onLoadingStarted() {
                Log.d("MymOtherApps", "onLoading: ")
            }

            override fun onFailed(message: String) {
                Log.d("MymOtherApps", "onFailed: $message")
            }

            override fun onAppsLoaded(apps: MutableList<MymApps>) {
                Log.d("MymOtherApps", "onSuccessful: $apps")
                filterOwnApps(adapter, apps)
            }
        })
        helper.loadApps(groupType)

        setTrackedClickListener(closeButton, MymOurAppsManager.getBackEventName()) {
            finish()
        }

        // Each styling step runs only when the manager returns a non-null value. Otherwise the
        // layout's own appearance stays.
        MymOurAppsManager.getBackgroundDrawable()?.let {
            this@OurAppsActivity.window.setBackgroundDrawable(it)
            this@OurAppsActivity.setSystemBarColor(
                android.R.color.transparent
            )
        }

        MymOurAppsManager.getToolbarTitle()?.let {
            titleView.text = it
        }

        MymOurAppsManager.getToolbarColor()?.let {
            titleView.setTextColor(ColorResolver.getColorValue(this@OurAppsActivity, it))
            closeButton.setColorFilter(ColorResolver.getColorValue(this@OurAppsActivity, it))
            adBadge.setTextColor(ColorResolver.getColorValue(this@OurAppsActivity, it))
            // The badge is dimmed to 60% opacity on top of the toolbar colour.
            adBadge.alpha = 0.6f
        }

        MymOurAppsManager.getDescriptionColor()?.let {
            descView.setTextColor(ColorResolver.getColorValue(this@OurAppsActivity, it))
            // The safe call covers a layout without the sub-description view.
            subDescView?.setTextColor(ColorResolver.getColorValue(this@OurAppsActivity, it))
        }

        MymOurAppsManager.getDescriptionBackground()?.let {
            descView.background = DrawableFactory.getDrawable(this, it)
        }
    }

    /**
     * Takes the text after the first "id=" up to the next "&". For example,
     * "details?id=com.a.b&hl=en" gives "com.a.b". A link without "id=" gives null.
     */
    private fun extractId(url: String): String? {
        val regex = "id=([^&]*)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    /**
     * Removes apps whose link id equals this app's package name. If the manager has no context,
     * both sides can be null, so links without an id are removed instead.
     */
    private fun filterOwnApps(adapter: OthersAppsAdapter, appsList: List<MymApps>) {

        val currentApplicationId = MymOurAppsManager.getContext()?.packageName
        val filtered = appsList.filter { app ->
            extractId(app.getLink()) != currentApplicationId
        } as MutableList<MymApps>
        adapter.setApps(filtered)
    }

    companion object OurAppsLauncher {
        fun start(
            context: Context, groupType: AppGroupType, iconType: String?,
            isTest: Boolean = false
        ) {
            val intent = android.content.Intent(context, OurAppsActivity::class.java)
            // The enum is cast to Serializable to pick the Serializable overload of putExtra,
            // which setupScreen reads back.
            intent.putExtra("groupType", groupType as java.io.Serializable)
            intent.putExtra("isTest", isTest)
            intent.putExtra("our_apps_toolbar_icon_type", iconType)
            context.startActivity(intent)
        }
    }

}

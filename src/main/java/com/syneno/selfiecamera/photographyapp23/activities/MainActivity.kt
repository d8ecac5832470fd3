/*
 * Runs the home screen as a six-page ViewPager: a home grid (0), three tool categories (1–3),
 * settings (4) and a tutorial (5), with every tool tile routed through onMenuClick to a start
 * method. Each start method logs an event and hands its navigation or launch action to
 * showInterstitialThen, which shows a rating dialog or an interstitial first. Tools whose
 * first_show preference is enabled open the tutorial instead. Finishing the tutorial disables a
 * PaywallConfig key, launches the tool and sets pendingBackPress so onResume leaves the tutorial.
 * Unless ads are disabled, startup chains the start dialog or a consent request into a
 * counter-picked home dialog.
 */
package com.syneno.selfiecamera.photographyapp23.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adconfig.AppLovinAdapterConfig
import ads2.GoogleConsentManager
import ads2.InterstitialBuilder
import ads2.InterstitialHelper
import ads2.TutorialAdConfig
import app.analytics.ActivityState
import app.analytics.ShareHelper
import app.core.AppHomeMenu
import app.core.MenuTracker
import app.core.PaywallConfig
import app.core.PreferenceStore
import app.dialog.ExitDialog
import app.media.EventLogger
import app.media.LicensesLauncher
import app.media.PermissionHelper
import app.media.SystemBarHelper
import app.media.logDebug
import app.remoteconfig.RemoteConfigHelper
import billing.AdsDisabledState
import billing.PurchaseCallback2
import binding.ActivityMainBinding
import binding.DialogRedirectingBinding
import com.syneno.selfiecamera.photographyapp23.MyApplication
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseMainActivity
import com.syneno.selfiecamera.photographyapp23.home_dialog.HomeDialogPage
import com.syneno.selfiecamera.photographyapp23.image_cropper.activities.ImageCropperActivityKt
import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickImageActivity
import com.syneno.selfiecamera.photographyapp23.toonify.activity.ToonifyActivity
import dialogstyle.DialogStyle
import homedialog.HomeDialog
import homedialog.HomeDialogCounter
import picker.PhotoPicker
import premium.PremiumMenuItem
import rateresult.RateResultListener
import rating.RateController
import tracking.WindowStyler
import tracking.setClickListener

/**
 * Implements PurchaseCallback2 so purchase results arrive in onResult. The BaseMainActivity
 * overrides near the end supply the interstitial and dialog hooks that the base class and its
 * modules call.
 */
class MainActivity: BaseMainActivity(), PurchaseCallback2 {

    /**
     * Tool id taken from the launching intent's menu_id extra. instantiateItem reads it on pages
     * 0, 1 and 3 to navigate automatically, and pages 1 and 3 reset it to 0 once the tool is
     * started, so it fires once.
     */
    private var menuId = 0
    /**
     * View id of the last accepted menu click, 0 until the first one. The tutorial page uses it to
     * pick texts and images from PaywallConfig, and handleBackPress uses it to choose the category
     * page to return to.
     */
    private var selectedViewId = 0

    // Layouts
    private var photoEditToolsLayout: LinearLayout? = null
    private var beautyToolsLayout: LinearLayout? = null
    private var cartoonToolsLayout: LinearLayout? = null
    private var photoEnhancerLayout: LinearLayout? = null
    private var editFunctionLayout: LinearLayout? = null
    private var collageLayout: LinearLayout? = null
    private var imageCropperLayout: LinearLayout? = null
    private var bodyEditorLayout: LinearLayout? = null
    private var makeupLayout: LinearLayout? = null
    private var animeEyesLayout: LinearLayout? = null
    private var cartoonifyLayout: LinearLayout? = null
    private var makeMeOldLayout: LinearLayout? = null

    /**
     * Set by selectMenuItem after the tutorial launches a tool. onResume consumes it once and
     * issues a back press, which moves the pager off the tutorial page when the user comes back.
     */
    private var pendingBackPress = false
    /**
     * elapsedRealtime of the last accepted menu click, used by onMenuClick to drop clicks less
     * than 1000 ms apart.
     */
    private var lastClickTime = 0L
    private lateinit var binding: ActivityMainBinding
    /**
     * One shared listener for the menu views on pages 0–4, so all routing happens in onMenuClick
     * by view id.
     */
    val menuClickListener = View.OnClickListener { v -> onMenuClick(v) }
    /**
     * Stays null unless initInterstitialAds runs, which happens only when ads are not disabled. In
     * that case showInterstitial runs each action directly.
     */
    private var adManager: InterstitialHelper? = null

    /**
     * Only an explicit true hides the bottom ad container and the premium toolbar button; false or
     * null leave them as they are.
     */
    override fun onResult(premium: Boolean?) {
        if (premium == true) {
            hideAdViews()
        }
    }

    /**
     * Each of the three category starters switches the pager without animation to its page (1, 2
     * or 3), and only after showInterstitialThen has finished its rating or ad step.
     */
    private fun startPhotoEditorMain() {
        val action = Runnable { binding.viewPager.setCurrentItem(1, false) }
        EventLogger.logEvent(this, "photo_editor_main_click")
        showInterstitialThen(false, action)
    }

    private fun startBeautyFilters() {
        val action = Runnable { binding.viewPager.setCurrentItem(2, false) }
        EventLogger.logEvent(this, "beauty_filters_click")
        showInterstitialThen(false, action)
    }

    private fun startCartoonEffects() {
        val action = Runnable { binding.viewPager.setCurrentItem(3, false) }
        EventLogger.logEvent(this, "cartoon_effects_click")
        showInterstitialThen(false, action)
    }

    /**
     * The picker runs only when permission is granted; a denied result ends the flow with no ad
     * and no navigation. The picker builder's mode and flags are passed as they stand.
     */
    private fun startPhotoEnhancer() {
        EventLogger.logEvent(this, "photo_enhancer_click")
        PermissionHelper.getInstance().checkPermission(this, object : PermissionHelper.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                if (!isGranted) return
                showInterstitialThen(false) {
                    PhotoPicker.instance()
                        .setMode(1)
                        .setFlag1(false)
                        .setFlag2(true)
                        .start(this@MainActivity)
                }
            }
        })
    }

    /**
     * isFirstTime true, as passed from handleHomeMenu, skips the tutorial check. Otherwise an
     * enabled first_show_collage flag sends the user to tutorial page 5 instead of the picker.
     */
    private fun startCollageMaker(isFirstTime: Boolean = false) {
        EventLogger.logEvent(this, "collage_maker_click")
        if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_collage")
        ) {
            showInterstitialThen(false, Runnable { binding.viewPager.setCurrentItem(5, false) })
            return
        }

        PermissionHelper.getInstance().requestPermission(this, object : PermissionHelper.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                showInterstitialThen(false) {
                    val intent = Intent(this@MainActivity, PickImageActivity::class.java)
                    // The picker allows between 2 and 9 images, and its result returns to this
                    // activity under request code 1001.
                    intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9)
                    intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2)
                    this@MainActivity.startActivityForResult(
                        intent,
                        1001
                    )
                }
            }
        })
    }

    /**
     * Uses the same tutorial gate as startCollageMaker, keyed by first_show_photo_editor. Past the
     * gate, the single-image picker starts with its second flag false, where startPhotoEnhancer
     * passes true.
     */
    private fun startPhotoEditor(isFirstTime: Boolean = false) {
        EventLogger.logEvent(this, "photo_editor_edit_click")
        if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_photo_editor")
        ) {
            showInterstitialThen(false, Runnable { binding.viewPager.setCurrentItem(5, false) })
            return
        }

        PermissionHelper.getInstance().requestPermission(this, object : PermissionHelper.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                showInterstitialThen(false) {
                    PhotoPicker.instance()
                        .setMode(1)
                        .setFlag1(false)
                        .setFlag2(false)
                        .start(this@MainActivity)
                }
            }
        })
    }

    /**
     * The action is chosen before logging: tutorial page 5 while first_show_remove_bg is enabled
     * and this is not a home-dialog launch, otherwise the image cropper. Either way the action
     * waits behind showInterstitialThen. The next four starters follow the same pattern, each with
     * its own preference key and target.
     */
    private fun startBackgroundChanger(isFirstTime: Boolean = false) {
        val action = if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_remove_bg")
        ) {
            Runnable { binding.viewPager.setCurrentItem(5, false) }
        } else {
            Runnable { ImageCropperActivityKt.start(this@MainActivity) }
        }

        EventLogger.logEvent(this, "change_background_click")
        showInterstitialThen(false, action)
    }

    private fun startBodyEditor(isFirstTime: Boolean = false) {
        val action = if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_body_editor")
        ) {
            Runnable { binding.viewPager.setCurrentItem(5, false) }
        } else {
            Runnable {
                // Opens PhotoEditorActivity in BODY_EDITOR mode. startMakeup and startAnimeEyes
                // open the same activity in other modes.
                PhotoEditorActivity.start(this@MainActivity, PhotoEditorActivity.EditorMode.BODY_EDITOR)
            }
        }

        EventLogger.logEvent(this, "body_editor_click")
        showInterstitialThen(false, action)
    }

    private fun startMakeup(isFirstTime: Boolean = false) {
        val action = if (!isFirstTime && PreferenceStore.getInstance(this).isEnabled("first_show_makeup")) {
            Runnable { binding.viewPager.setCurrentItem(5, false) }
        } else {
            Runnable {
                PhotoEditorActivity.start(this@MainActivity, PhotoEditorActivity.EditorMode.MAKEUP)
            }
        }

        EventLogger.logEvent(this, "makeup_click")
        showInterstitialThen(false, action)
    }

    private fun startAnimeEyes(isFirstTime: Boolean = false) {
        val action = if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_anime_eyes")
        ) {
            Runnable { binding.viewPager.setCurrentItem(5, false) }
        } else {
            Runnable {
                PhotoEditorActivity.start(this@MainActivity, PhotoEditorActivity.EditorMode.ANIME_EYES)
            }
        }

        EventLogger.logEvent(this, "anime_eyes_click")
        showInterstitialThen(false, action)
    }

    private fun startCartoonify(isFirstTime: Boolean = false) {
        val action = if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_cartoonify")
        ) {
            Runnable { binding.viewPager.setCurrentItem(5, false) }
        } else {
            Runnable { ToonifyActivity.start(this@MainActivity) }
        }

        EventLogger.logEvent(this, "cartoonify_click")
        showInterstitialThen(false, action)
    }

    private fun startMakeMeOld(isFirstTime: Boolean = false) {
        val action = if (!isFirstTime && PreferenceStore.getInstance(this)
                .isEnabled("first_show_makemeold")
        ) {
            Runnable { binding.viewPager.setCurrentItem(5, false) }
        } else {
            Runnable { MakeMeOldActivity.start(this@MainActivity) }
        }

        EventLogger.logEvent(this, "make_me_old_click")
        showInterstitialThen(false, action)
    }

    /**
     * Forces the rating dialog with no follow-up action. If the controller reports that it was not
     * displayed, the inters_main interstitial is shown instead.
     */
    private fun rateApp() {
        showInterstitialThen(true, null)
        EventLogger.logEvent(this, "rate_click")
    }

    /**
     * Shares the localized share_text through the share helper, with no ad step before it.
     */
    private fun shareApp() {
        val text = getString(com.syneno.selfiecamera.photographyapp23.R.string.share_text)
        ShareHelper.instance.shareText(this, text)
        EventLogger.logEvent(this, "share_click")
    }

    /**
     * Order matters here. The binding must exist before setContentView and the listeners, and
     * menuId is read before the adapter is set because instantiateItem consumes it while building
     * pages.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        SystemBarHelper.getInstance().setup(this)
        readMenuIdFromIntent()

        // Back presses from the system, from btnBack and from the pendingBackPress replay in
        // onResume all reach handleBackPress through this callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        binding.toolbarPremium.setClickListener { onToolbarPremiumClick(it) }
        binding.setting.setClickListener { v -> onSettingsClick(v) }
        binding.btnBack.setClickListener { v -> onBackButtonClick(v) }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {}

            // btnBack is hidden only on the home page, and the action bar is hidden only on the
            // tutorial page.
            override fun onPageSelected(position: Int) {
                val btnBack = findViewById<View>(R.id.btnBack)
                btnBack?.visibility = if (position != 0) View.VISIBLE else View.INVISIBLE
                binding.actionBar.visibility = if (position != 5) View.VISIBLE else View.INVISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Each instantiateItem call inflates its page again, so the layout fields and click
        // listeners are reassigned whenever a page is rebuilt.
        binding.viewPager.setAdapter(object : PagerAdapter() {

            // The count is fixed: 0 home, 1–3 tool categories, 4 settings, 5 tutorial. The page
            // indexes used throughout the class depend on this order.
            override fun getCount(): Int = 6

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val inflater = LayoutInflater.from(baseContext)
                var view: View? = null

                when (position) {
                    0 -> {
                        view = inflater.inflate(R.layout.home_buttons, container, false)
                        photoEditToolsLayout = view.findViewById(R.id.photoEditTools)
                        beautyToolsLayout = view.findViewById(R.id.beautyTools)
                        cartoonToolsLayout = view.findViewById(R.id.cartoonTools)
                        photoEnhancerLayout = view.findViewById(R.id.photoEnhancer)
                        photoEditToolsLayout?.setClickListener(menuClickListener)
                        beautyToolsLayout?.setClickListener(menuClickListener)
                        cartoonToolsLayout?.setClickListener(menuClickListener)
                        photoEnhancerLayout?.setClickListener(menuClickListener)

                        // First deep-link step: a menu_id of editFunction or collage moves to page
                        // 1, and cartoonify moves to page 3, after the interstitial step. menuId
                        // is kept so the target page can launch the tool.
                        if (menuId == R.id.editFunction || menuId == R.id.collage) {
                            startPhotoEditorMain()
                        } else if (menuId == R.id.cartoonify) {
                            startCartoonEffects()
                        }
                    }

                    1 -> {
                        view = inflater.inflate(R.layout.menu_items_1, container, false)
                        editFunctionLayout = view.findViewById(R.id.editFunction)
                        collageLayout = view.findViewById(R.id.collage)
                        imageCropperLayout = view.findViewById(R.id.imageCropper)
                        editFunctionLayout?.setClickListener(menuClickListener)
                        collageLayout?.setClickListener(menuClickListener)
                        imageCropperLayout?.setClickListener(menuClickListener)

                        // Second deep-link step: menuId is cleared before starting, so a rebuilt
                        // page does not relaunch the tool. For example, menu_id collage goes page
                        // 0 → page 1 → startCollageMaker.
                        if (menuId == R.id.editFunction) {
                            menuId = 0
                            startPhotoEditor()
                        } else if (menuId == R.id.collage) {
                            menuId = 0
                            startCollageMaker()
                        }
                    }

                    2 -> {
                        view = inflater.inflate(R.layout.menu_items_2, container, false)
                        bodyEditorLayout = view.findViewById(R.id.bodyEditor)
                        makeupLayout = view.findViewById(R.id.makeup)
                        bodyEditorLayout?.setClickListener(menuClickListener)
                        makeupLayout?.setClickListener(menuClickListener)
                        // The body editor's lock badge is always hidden. Page 3 does the same for
                        // cartoonify and make-me-old.
                        view.findViewById<View>(R.id.body_editor_lock)?.visibility = View.GONE
                    }

                    3 -> {
                        view = inflater.inflate(R.layout.menu_items_3, container, false)
                        animeEyesLayout = view.findViewById(R.id.animeEyes)
                        cartoonifyLayout = view.findViewById(R.id.cartoonify)
                        makeMeOldLayout = view.findViewById(R.id.makemeold)
                        animeEyesLayout?.setClickListener(menuClickListener)
                        cartoonifyLayout?.setClickListener(menuClickListener)
                        makeMeOldLayout?.setClickListener(menuClickListener)
                        view.findViewById<View>(R.id.cartoonify_lock)?.visibility = View.GONE
                        view.findViewById<View>(R.id.makemeold_lock)?.visibility = View.GONE

                        if (menuId == R.id.cartoonify) {
                            menuId = 0
                            startCartoonify()
                        }
                    }

                    4 -> {
                        view = inflater.inflate(R.layout.setting_layout, container, false)
                        view.findViewById<View>(R.id.share_app)?.setClickListener(menuClickListener)
                        view.findViewById<View>(R.id.rate_us)?.setClickListener(menuClickListener)

                        // The ads settings row and its divider are shown only when the consent
                        // manager reports that privacy options are required.
                        val adsSettings = view.findViewById<View>(R.id.ads_settings)
                        val layoutDividerAdSettings = view.findViewById<View>(R.id.layout_divider_ad_settings)
                        adsSettings?.setClickListener(menuClickListener)

                        view.findViewById<View>(R.id.licences)?.setClickListener(View.OnClickListener {
                            LicensesLauncher.showLicenses(this@MainActivity)
                        })

                        GoogleConsentManager.getInstance().checkConsentStatus(
                            this@MainActivity
                        ) { privacyRequired: Boolean ->
                            if (privacyRequired) {
                                adsSettings.visibility = View.VISIBLE
                                layoutDividerAdSettings!!.visibility = View.VISIBLE
                            } else {
                                adsSettings.visibility = View.GONE
                                layoutDividerAdSettings!!.visibility = View.GONE
                            }
                        }

                        val subscriptionManagement = view.findViewById<View>(R.id.subscription_management)

                        // Subscription management and its divider are visible only while
                        // AdsDisabledState reports that ads are disabled.
                        if (AdsDisabledState.getInstance().isDisabled()) {
                            view.findViewById<View>(R.id.layout_divider_subs_management)?.setVisibility(View.VISIBLE)
                            subscriptionManagement?.setVisibility(View.VISIBLE)
                        } else {
                            subscriptionManagement?.setVisibility(View.GONE)
                            view.findViewById<View>(R.id.layout_divider_subs_management)
                                ?.setVisibility(View.GONE)
                        }

                        // Opens the revenue SDK menu with four shortcuts. Three jump to category
                        // pages; the photo enhancer shortcut repeats startPhotoEnhancer's
                        // permission and picker steps without the interstitial. Nothing happens
                        // when the application instance is null, and the menu is not shown when
                        // the SDK is null.
                        subscriptionManagement!!.setClickListener(View.OnClickListener {
                            val application = MyApplication.getInstance()
                            if (application == null) {
                                return@OnClickListener
                            }

                            val sdk = application.getRevenueSdk()
                            sdk?.showMenu(
                                this@MainActivity,
                                PremiumMenuItem(
                                    com.syneno.selfiecamera.photographyapp23.R.string.photo_editor,
                                    Runnable { binding.viewPager.setCurrentItem(1, false) }),
                                PremiumMenuItem(
                                    com.syneno.selfiecamera.photographyapp23.R.string.beauty_tools,
                                    Runnable { binding.viewPager.setCurrentItem(2, false) }),
                                PremiumMenuItem(
                                    com.syneno.selfiecamera.photographyapp23.R.string.cartoon_tools,
                                    Runnable { binding.viewPager.setCurrentItem(3, false) },
                                ),
                                PremiumMenuItem(
                                    com.syneno.selfiecamera.photographyapp23.R.string.photo_enhancer,
                                    Runnable {
                                        PermissionHelper.getInstance().checkPermission(
                                            this@MainActivity,
                                            object : PermissionHelper.PermissionCallback {
                                                override fun onResult(isGranted: Boolean) {
                                                    if (!isGranted) return
                                                    PhotoPicker.instance()
                                                        .setMode(1)
                                                        .setFlag1(false)
                                                        .setFlag2(true)
                                                        .start(this@MainActivity)
                                                }
                                            })
                                    }),
                            )
                        })
                    }

                    // Tutorial page contents come from PaywallConfig.textRes for the selected
                    // tool: index 0 is the title, 1 the description and 4 the image. Resolution
                    // failures are swallowed, leaving the layout's own content.
                    5 -> {
                        view = inflater.inflate(R.layout.menu_tutorial, container, false)
                        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
                        val ivTutorial = view.findViewById<ImageView>(R.id.ivTutorial)
                        val tvBtNext = view.findViewById<TextView>(R.id.tvBtnNext)
                        try {
                            tvTitle?.setText(PaywallConfig.textRes(selectedViewId, 0))
                            tvDesc?.setText(PaywallConfig.textRes(selectedViewId, 1))
                            ivTutorial?.setImageResource(PaywallConfig.textRes(selectedViewId, 4))
                        } catch (e: Exception) {
                        }

                        // A two-step button driven by the current title text, compared ignoring
                        // case. Step one: the title matches the index 0 string, so the image
                        // switches to index 5 and the title and description switch to indexes 2
                        // and 3. Step two: the title now matches the index 2 string, so the key
                        // from PaywallConfig.keyFor is disabled and selectMenuItem launches the
                        // tool.
                        tvBtNext?.setClickListener { v ->
                            val title = tvTitle?.text.toString()
                            var tryItNow = ""
                            var getNow = ""
                            try {
                                tryItNow = getString(
                                    PaywallConfig.textRes(
                                        selectedViewId,
                                        0
                                    )
                                )
                                getNow = getString(
                                    PaywallConfig.textRes(
                                        selectedViewId,
                                        2
                                    )
                                )
                            } catch (e: Exception) {
                            }
                            if (title.equals(tryItNow, true)) {
                                ivTutorial?.setImageResource(PaywallConfig.textRes(selectedViewId, 5))
                                try {
                                    tvTitle?.setText(
                                        PaywallConfig.textRes(
                                            selectedViewId,
                                            2
                                        )
                                    )
                                    tvDesc?.setText(
                                        PaywallConfig.textRes(
                                            selectedViewId,
                                            3
                                        )
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                            } else if (title.equals(getNow, true)) {
                                val preferenceStore = PreferenceStore.getInstance(this@MainActivity)
                                preferenceStore.disable(PaywallConfig.keyFor(selectedViewId))
                                this@MainActivity.selectMenuItem(selectedViewId)
                            }
                        }
                    }
                }

                // The inflated view is both added to the container and returned as the page key,
                // which isViewFromObject compares by equality and destroyItem removes.
                container.addView(view)
                return view!!
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

        })

        // ViewPager treats limits below 1 as 1, so the neighbouring page is still built ahead of
        // time.
        binding.viewPager.setOffscreenPageLimit(0)

        // Ads consent flow
        if (!AdsDisabledState.getInstance().isDisabled()) {
            // Interstitials are built first so the startup dialogs can use them. With
            // show_paywall_after_s2 on, the start dialog runs and consent follows its dismissal;
            // otherwise consent is requested at once. Both routes end in showHomeDialogIfNeeded.
            // With ads disabled, the ad views are hidden and none of these dialogs run.
            initInterstitialAds()
            if (RemoteConfigHelper.getInstance().isEnabled("show_paywall_after_s2")) {
                showStartupDialogs()
            } else {
                requestGoogleConsent(false) { showHomeDialogIfNeeded(this) }
            }
        } else {
            hideAdViews()
        }

        EventLogger.logEvent(this, "main_start")
    }

    /**
     * menuId stays 0 when there is no intent or no menu_id extra.
     */
    private fun readMenuIdFromIntent() {
        val args = intent ?: return
        menuId = args.getIntExtra("menu_id", 0)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    /**
     * Replays a back press flagged by selectMenuItem. The flag is cleared first, so each flag
     * produces only one replay.
     */
    public override fun onResume() {
        super.onResume()
        if (pendingBackPress) {
            pendingBackPress = false
            onBackPressed()
        }
    }

    /**
     * From the tutorial, returns to the category page that owns selectedViewId (page 1, 2 or 3,
     * otherwise home). From any other non-home page, returns home and resets the title to
     * app_name. On home, shows the exit dialog with a black background.
     */
    private fun handleBackPress() {
        if (binding.viewPager.currentItem == 5) {
            when (selectedViewId) {
                R.id.editFunction, R.id.collage, R.id.imageCropper -> binding.viewPager.setCurrentItem(1, false)
                R.id.bodyEditor, R.id.makeup -> binding.viewPager.setCurrentItem(2, false)
                R.id.animeEyes, R.id.cartoonify, R.id.makemeold -> binding.viewPager.setCurrentItem(3, false)
                else -> binding.viewPager.setCurrentItem(0, false)
            }
        } else if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(0, false)
            binding.title.setText(R.string.app_name)
        } else {
            ExitDialog(
                this,
                DialogStyle(this).setBackground(
                    android.R.color.black,
                    200
                )
            ).show()
        }
    }

    /**
     * Called by the tutorial after it disables the tool's key, so the starter can pass its gate
     * and launch. pendingBackPress is set for any id, so the next onResume steps back from the
     * tutorial.
     */
    private fun selectMenuItem(id: Int) {
        when (id) {
            R.id.editFunction -> startPhotoEditor()
            R.id.collage -> startCollageMaker()
            R.id.imageCropper -> startBackgroundChanger()
            R.id.bodyEditor -> startBodyEditor()
            R.id.makeup -> startMakeup()
            R.id.animeEyes -> startAnimeEyes()
            R.id.cartoonify -> startCartoonify()
            R.id.makemeold -> startMakeMeOld()
        }
        pendingBackPress = true
    }

    /**
     * Debounce example: with a click accepted at 5000 ms, one at 5600 ms is dropped and one at
     * 6000 ms passes, since 6000 − 5000 is not under 1000. selectedViewId is stored before routing
     * because the tutorial page and handleBackPress read it later.
     */
    private fun onMenuClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        selectedViewId = v?.id ?: 0

        if (v != null) {
            MenuTracker.logMenuClick(this, v.id)
        }

        when (selectedViewId) {
            R.id.photoEditTools -> startPhotoEditorMain()
            R.id.beautyTools -> startBeautyFilters()
            R.id.cartoonTools -> startCartoonEffects()
            R.id.photoEnhancer -> startPhotoEnhancer()
            R.id.collage -> startCollageMaker()
            R.id.editFunction -> startPhotoEditor()
            R.id.imageCropper -> startBackgroundChanger()
            R.id.bodyEditor -> startBodyEditor()
            R.id.makeup -> startMakeup()
            R.id.animeEyes -> startAnimeEyes()
            R.id.cartoonify -> startCartoonify()
            R.id.makemeold -> startMakeMeOld()
            R.id.share_app -> shareApp()
            R.id.rate_us -> rateApp()
            R.id.ads_settings -> openAdsSettings()
        }

        // When the clicked view has a tag, it becomes the toolbar title; handleBackPress restores
        // app_name when the user goes back home.
        val tag = v?.tag
        if (tag != null) {
            binding.title.text = tag as String?
        }
    }

    /**
     * Opens the revenue SDK dialog tagged toolbar, passing this activity as host. Returns quietly
     * when the application instance is null.
     */
    private fun onToolbarPremiumClick(v: View?) {
        EventLogger.logEvent(this, "clicked_toolbar_premium")
        val application = MyApplication.getInstance()
        if (application == null) {
            return
        }

        application.getRevenueSdk()?.showDialog(this, "toolbar", null, this, null)
    }

    /**
     * Jumps to settings page 4 without animation.
     */
    private fun onSettingsClick(v: View?) {
        binding.viewPager.setCurrentItem(4, false)
        EventLogger.logEvent(this, "settings_click")
    }

    /**
     * Goes through the dispatcher, so the toolbar back button behaves like the system back key via
     * handleBackPress.
     */
    private fun onBackButtonClick(v: View?) {
        onBackPressed()
    }

    /**
     * Shows the rating dialog if due, otherwise an interstitial ad, then runs action.
     * If showRatingDialog is true, the rating dialog is shown right away.
     */
    private fun showInterstitialThen(showRatingDialog: Boolean, action: Runnable?) {
        // The listener reports whether a rating dialog was actually displayed. Only when it was
        // not does the user get an interstitial, whose callback then runs the action, so a single
        // step never shows both.
        val rateController = RateController(this, object : RateResultListener {
            override fun onRateResult(rateDisplayed: Boolean, isAccepted: Boolean, rating: Int) {
                if (!rateDisplayed) {
                    // Rate dialog was NOT shown, so show interstitial ad as fallback
                    showInterstitial(
                        "inters_main",
                        this@MainActivity, "inters_main_enabled",
                        showRatingDialog,
                        null,
                        action
                    )
                } else {
                    // Rate dialog was shown, just proceed with action
                    action?.run()
                }
            }
        })

        // true = show rating immediately, false = show if needed
        if (showRatingDialog) {
            rateController.showRatingDialog(true)
        } else {
            // Otherwise the controller decides whether the rate_scenario dialog is due, using the
            // two numeric arguments as given.
            rateController.showRateDialogIfNeeded("rate_scenario", 2, 6)
        }
    }

    /**
     * Ignores the success result; the flow continues through the Runnable handed to
     * requestConsent.
     */
    private class ConsentNoOpListener : GoogleConsentManager.ConsentSuccessListener {
        override fun onSuccess(effectiveGranted: Boolean) {
        }
    }

    /**
     * The start dialog comes first, and its dismissal continues to consent and the home dialog.
     * The redirect overlay is added on top only when its remote flag is on and ads are still
     * enabled.
     */
    private fun showStartupDialogs() {
        showStartAd()
        if (RemoteConfigHelper.getInstance()
                .isEnabled("subscription_redirecting_enable") && !AdsDisabledState.getInstance()
                .isDisabled()
        ) {
            this.showSubscriptionRedirectDialog(this)
        }
    }

    /**
     * The local binding shadows the activity's field. The user cannot cancel the dialog; it closes
     * itself after 3000 ms. Because the delay runs in lifecycleScope, the dismissal is cancelled
     * if the activity is destroyed first.
     */
    private fun showSubscriptionRedirectDialog(activity: Activity) {
        val binding = DialogRedirectingBinding.inflate(LayoutInflater.from(activity))
        val dialog = AlertDialog.Builder(
            activity, com.syneno.selfiecamera.photographyapp23.utils.R.style.FullScreenDialogStyle
        ).create()

        dialog.setCancelable(false)
        dialog.setView(binding.getRoot())
        dialog.show()

        // The window is styled after show(), once it exists, so the dialog fills the screen over
        // the redirect background.
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(R.drawable.redirect_bg)
            WindowStyler.applyStyle(window)
        }

        lifecycleScope.launch {
            delay(3000)
            dialog.dismiss()
        }
    }

    /**
     * Reopens the consent form from settings with an empty continuation and an empty success
     * handler. Only failures are surfaced, as a toast, and not once ActivityState reports the
     * activity gone.
     */
    private fun openAdsSettings() {
        GoogleConsentManager.getInstance().requestConsent(
            Runnable {},
            this,
            true,
            object : GoogleConsentManager.ConsentSuccessListener {
                override fun onSuccess(effectiveGranted: Boolean) {
                }
            },
            object : GoogleConsentManager.ConsentFailureListener {
                override fun onFailure(errorCode: Int, errorMessage: String) {
                    if (ActivityState.isGone(this@MainActivity)) return
                    Toast.makeText(
                        this@MainActivity,
                        getString(com.syneno.selfiecamera.photographyapp23.utils.R.string.mym_an_error_occurred_while_loading_google_consent),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        EventLogger.logEvent(this, "prinerel_consent_click")
    }

    /**
     * Runs action when the user completes the pages. Each page change first shows the main
     * interstitial, and the dialog auto-scrolls every 400 ms. Closing the dialog does nothing
     * further.
     */
    private fun showHomeDialog(
        activity: Activity,
        pages: List<HomeDialogPage>,
        action: Runnable
    ) {
        val dialog = HomeDialog(activity, pages, object : HomeDialog.Listener {
            override fun onComplete() {
                action.run()
            }
            override fun scheduleNextPage(nextPageAction: Runnable) {
                showMainInterstitial(nextPageAction)
            }

            override fun onClosed() {
            }
        })
        dialog.setAutoScrollInterval(400L)
        dialog.show()
    }

    // ==================== ADS FUNCTIONS ====================

    private fun showStartAd() {
        // If the application instance is null, the startup chain stops here, so consent and the
        // home dialog are skipped. Otherwise onStartAdDismissed continues the chain when the
        // dialog closes.
        val application = MyApplication.getInstance()
        if (application == null) {
            return
        }

        val sdk = application.getRevenueSdk()
        sdk?.showDialog(this, "start", null, this, DialogInterface.OnDismissListener { onStartAdDismissed(it) })
    }

    private fun onStartAdDismissed(dialog: DialogInterface?) {
        requestGoogleConsent(false) { showHomeDialogIfNeeded(this) }
    }

    private fun requestGoogleConsent(
        isDebugEnabled: Boolean,
        action: Runnable
    ) {
        // Returns at once when ActivityState reports the activity gone. Otherwise action is handed
        // to the consent manager as the continuation, and failures only raise a toast.
        if (ActivityState.isGone(this)) return

        GoogleConsentManager.getInstance().requestConsent(
            action, this, isDebugEnabled,
            ConsentNoOpListener(),
            object : GoogleConsentManager.ConsentFailureListener {
                override fun onFailure(errorCode: Int, errorMessage: String) {
                    if (ActivityState.isGone(this@MainActivity)) return
                    Toast.makeText(
                        this@MainActivity,
                        getString(com.syneno.selfiecamera.photographyapp23.utils.R.string.mym_an_error_occurred_while_loading_google_consent),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Removes the bottom ad container and the toolbar premium button. It runs when ads are
     * disabled at startup and when a purchase result reports premium.
     */
    private fun hideAdViews() {
        binding.bottomContainer.visibility = View.GONE
        binding.toolbarPremium.visibility = View.GONE
    }

    private fun initInterstitialAds() {
        // A single AppLovin adapter, gated by the inters_main_enabled remote key. Each displayed
        // ad reports its revenue to MenuTracker.
        adManager = InterstitialBuilder(this)
            .addAdapter(
                AppLovinAdapterConfig(
                    "inters_main_enabled"
                ).withIds("applovin_app_id", "applovin_inters_zone_id")
            )
            .setDisplayListener(object : InterstitialHelper.DisplayListener {
                override fun onDisplayed(eCPM: Int, adType: Class<out TutorialAdConfig>?, adKey: String?, revenue: Double?) {
                    MenuTracker.logCpmEvent(this@MainActivity, revenue)
                }
            })
            .build()
    }

    private fun showMainInterstitial(next: Runnable?) {
        // Interstitial for home dialog page changes under placement main; next runs after the ad
        // step.
        showInterstitial("main", this, "inters_main_enabled", false, null, next)
    }

    /**
     * Module start and load hooks are left empty.
     */
    override fun onModuleStart(moduleName: String, activity: Activity) {}

    override fun onModuleLoaded(moduleName: String, activity: Activity) {}

    override fun showInterstitial(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        isBackgroundObject: Boolean?,
        additionalKey: String?,
        action: Runnable?
    ) {
        // All interstitials in this class go through here, under placements inters_main and main.
        // Without adManager the action runs immediately, so flows work the same when ads are
        // disabled. remoteConfigEnableKey, isBackgroundObject and additionalKey are not read in
        // this body.
        if (adManager == null) {
            action?.run()
            return
        }

        adManager!!.setActivity(activity)?.setPlacement(moduleName)?.showWithCallback(action)
    }

    override fun addMenuProvider(provider: MenuProvider) {
        super.addMenuProvider(provider)
    }

    override fun onModuleConfigured(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        tag: String,
        isModuleLoaded: Boolean?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        // When the application instance or SDK is missing, or the call yields null, the dismiss
        // listener is called directly with null so the caller's chain still advances.
        MyApplication.getInstance()?.getRevenueSdk()?.showDialog(activity, tag, null, null, dismissListener) ?: dismissListener?.onDismiss(null)
    }

    override fun onModuleLayoutReady(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        bottomContainer: LinearLayout?,
        shareButton: LinearLayout?,
        premiumButton: LinearLayout?
    ) {
        super.onModuleLayoutReady(moduleName, activity, remoteConfigEnableKey, bottomContainer, shareButton, premiumButton)
    }

    override fun onModuleLayoutShown(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        bottomContainer: LinearLayout?,
        shareButton: LinearLayout?,
        premiumButton: LinearLayout?
    ) {
        super.onModuleLayoutShown(moduleName, activity, remoteConfigEnableKey, bottomContainer, shareButton, premiumButton)
    }

    // ==================== MENU WELCOME ====================

    private fun showHomeDialogIfNeeded(activity: Activity) {
        // The counter grows by one on each call, so the Nth call shows menuList()[N-1]; for
        // example, counter 3 picks index 2. Once the counter exceeds the list size, no home dialog
        // is shown again.
        val counter = HomeDialogCounter(activity)
        counter.increment()
        val counterValue = counter.counter

        logDebug("AppEnterCountForHomeDialog : $counterValue")

        if (counterValue > AppHomeMenu.menuList().size) {
            return
        }

        val homeDialogIndex = counterValue - 1
        logDebug("HomeDialogIndex  : $homeDialogIndex")
        val menu = AppHomeMenu.menuList()[homeDialogIndex]
        // The dialog pages must be non-null. Completing the dialog routes the chosen menu through
        // handleHomeMenu.
        val pages = menu.buildDialog(activity).getPages()!!
        showHomeDialog(this, pages) { handleHomeMenu(menu) }
    }

    private fun handleHomeMenu(menu: AppHomeMenu) {
        // Every gated starter receives isFirstTime true, so the tool launches directly and skips
        // the tutorial page. The photo enhancer has no tutorial gate and is called as usual.
        when (menu) {
            AppHomeMenu.PHOTO_EDITOR -> startPhotoEditor(true)
            AppHomeMenu.COLLAGE_MAKER -> startCollageMaker(true)
            AppHomeMenu.BACKGROUND_CHANGER -> startBackgroundChanger(true)
            AppHomeMenu.BODY_EDITOR -> startBodyEditor(true)
            AppHomeMenu.MAKEUP -> startMakeup(true)
            AppHomeMenu.CARTOONIFY -> startCartoonify(true)
            AppHomeMenu.MAKE_ME_OLD -> startMakeMeOld(true)
            AppHomeMenu.ANIME_EYES -> startAnimeEyes(true)
            AppHomeMenu.PHOTO_ENHANCER -> startPhotoEnhancer()
        }
    }
}

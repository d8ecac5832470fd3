/*
 * Shows a full-screen subscription paywall and routes its buttons to the subscription manager
 * passed in. Calling showWithTag records the tag, logs a "seen" event and opens the dialog.
 * onCreate then inflates the layout, binds the views, styles them from the manager's TileBuilder
 * design configuration and asks the manager for packages. The PackagesListener callbacks fill the
 * product list and the price texts, either from real packages or, on error, from two fixed
 * placeholder options. Continue starts a purchase with the stored tag, restore reports through
 * RestoreCallback, and a countdown timer or a looping video may be started depending on the
 * configuration.
 */
package app.ui.tile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ActivityState
import com.syneno.selfiecamera.photographyapp23.purchase.R
import com.syneno.selfiecamera.photographyapp23.purchase.comment_page.CommentPagerAdapter
import com.syneno.selfiecamera.photographyapp23.utils.R.style
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.media.AnalyticsTracker
import app.media.DimenConverter
import app.media.EventLogger
import premium.AdsDisabledState
import premium.PurchaseCallback2
import paywall.ui.ProductPaywallAdapter
import tracking.WindowStyler
import tracking.setTrackedClickListener
import comments.Comment
import comments.CommentItemDecoration
import fonts.TypefaceLoader

/**
 * Full-screen, non-cancelable dialog that is at once the manager's packages listener and the
 * purchase callback for purchases started from it.
 */
class SubscriptionDialog(
    private val activity2: Activity,
    private val subscriptionHelper: SubscriptionManager
) : Dialog(activity2, style.FullScreenDialogStyle), SubscriptionManager.PackagesListener, PurchaseCallback2 {
    private var continueButton: TextView? = null
    private var background: View? = null
    private var backgroundImage: ImageView? = null

    private var restore: TextView? = null

    /**
     * Set only by showWithTag; applyConfig in onCreate and onContinueClick read it, so reading it
     * before showWithTag throws UninitializedPropertyAccessException.
     */
    private lateinit var tag: String
    private var image: ImageView? = null
    private var featuresLayout: LinearLayout? = null
    private var commentViewPager: ViewPager2? = null
    private var pagerDots: DotsIndicator? = null
    private var price: TextView? = null
    private var pricePerPeriod: TextView? = null
    private var period: TextView? = null
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var productsList: RecyclerView? = null
    private var diamondImage: ImageView? = null
    private var auto: TextView? = null
    private var anytime: TextView? = null
    private var cancel: TextView? = null
    private var closeButton: ImageView? = null
    private var videoView: TextureView? = null

    /**
     * The toast currently shown by displayToast, kept so it can be cancelled before a new one and
     * in onStop.
     */
    private var toast: Toast? = null

    private var autoAnim: ImageView.ScaleType = ImageView.ScaleType.FIT_START

    /**
     * The plain show() never displays the dialog and only logs; showWithTag reaches Dialog.show
     * through super.show().
     */
    override fun show() {
        // Use showWithTag(tag) instead.
        Log.e("MYM_RevenueCat", "subscription please use show(tag) method")
    }

    fun getActivity(): Activity {
        return activity2
    }


    /**
     * Dialog runs onCreate on the first show, so this runs after showWithTag has set the tag. The
     * order matters: bindViews must fill the view fields before applyConfig styles them, and
     * applyConfig may enable the continue button before the package callbacks disable it again on
     * an empty list.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.subs_dialog_subscription)
        setCancelable(false)
        bindViews()
        applyConfig()
        subscriptionHelper.loadPackages(this)

        setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            this.onKeyCode(
                dialog,
                keyCode,
                event
            )
        }
    }

    /**
     * The window exists only once the dialog is attached, so styling is applied here on each start
     * and not in onCreate.
     */
    override fun onStart() {
        super.onStart()
        if (window != null) {
            WindowStyler.applyStyle(window!!, activity2)
        }
    }

    override fun onStop() {
        super.onStop()
        toast?.cancel()
    }

    /**
     * Registers the listener globally with AdsDisabledState instead of on this dialog, and returns
     * this so the call can be chained before showWithTag.
     */
    fun withListener(listener: PurchaseCallback2?): SubscriptionDialog {
        AdsDisabledState.addListener(listener)
        return this
    }

    /**
     * The tag must be set before super.show(), because that call triggers onCreate, which reads
     * it.
     */
    fun showWithTag(tag: String) {
        this.tag = tag
        val logEventTag = "paywall_seen_by_$tag"
        EventLogger.logEvent(activity2, logEventTag)
        super.show()
    }

    /**
     * Continue starts at half alpha and not clickable; it becomes usable only when applyConfig
     * finds a configuration or the tutorial timer finishes, so with a null configuration it stays
     * disabled.
     */
    private fun bindViews() {
        val closeButtonView: ImageView? = findViewById(R.id.subs_dialog_close)
        if (closeButtonView != null) {
            setTrackedClickListener(closeButtonView, "paywall_page_closed") { view ->
                        onCloseClick(view)
                    }
        }
        this.background = findViewById(R.id.subs_dialog_background)
        this.backgroundImage = findViewById(R.id.subs_dialog_background_image)
        this.continueButton = findViewById(R.id.subs_dialog_continue)
        continueButton?.alpha = 0.5f
        continueButton?.isClickable = false
        val buttonView: View? = this.continueButton
        if (buttonView != null) {
            setTrackedClickListener(buttonView, "paywall_page_continue") { view ->
                        onContinueClick(view)
                    }
        }
        this.restore = findViewById(R.id.subs_dialog_restore)
        val trackedView: View? = restore
        if (trackedView != null) {
            setTrackedClickListener(trackedView, "paywall_page_restore") { view ->
                        onRestoreClick(view)
                    }
        }

        this.image = findViewById(R.id.subs_dialog_image)
        this.title = findViewById(R.id.subs_dialog_title)
        this.subTitle = findViewById(R.id.subs_dialog_sub_title)
        this.featuresLayout = findViewById(R.id.subs_dialog_features)
        this.commentViewPager = findViewById(R.id.subs_dialog_comment_pager)
        this.pagerDots = findViewById(R.id.subs_dialog_pager_dots)
        this.price = findViewById(R.id.subs_dialog_price)
        this.period = findViewById(R.id.subs_dialog_period)
        this.pricePerPeriod = findViewById(R.id.subs_dialog_price_per_period)
        this.productsList = findViewById(R.id.subs_dialog_products)
        this.closeButton = findViewById(R.id.subs_dialog_close)
        this.diamondImage = findViewById(R.id.subs_dialog_diamond_image)
        this.auto = findViewById(R.id.subs_dialog_auto_renewable)
        this.anytime = findViewById(R.id.subs_dialog_cancel_anytime)
        this.cancel = findViewById(R.id.subs_dialog_renew_description)
        this.videoView = findViewById(R.id.subs_dialog_video_view)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onContinueClick(view: View?) {
        subscriptionHelper.purchase(
            activity2,
            this,
            tag
        )
    }

    private fun onRestoreClick(view: View?) {
        subscriptionHelper.restorePurchases2(RestoreCallback())
    }

    /**
     * Back dismisses the dialog directly, since setCancelable(false) stops it from cancelling.
     */
    private fun onKeyCode(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        val isBackPressed = KeyEvent.KEYCODE_BACK == keyCode

        if (isBackPressed) {
            dismiss()
        }
        // Returning true consumes every key, so no key event reaches the dialog's default
        // handling.
        return true
    }


    /**
     * Cancels any previous toast so messages don't queue up, and only shows the new one while the
     * dialog is still showing.
     */
    fun displayToast(message: String) {
        toast?.cancel()

        if (isShowing) {
            toast = Toast.makeText(activity2, message, Toast.LENGTH_SHORT)
            toast!!.show()
        }
    }

    /**
     * Result of a purchase started by onContinueClick: true shows a success message and closes the
     * dialog, while false or null shows an error and leaves it open. These toasts are not stored
     * in the toast field, so onStop does not cancel them.
     */
    override fun onResult(restored: Boolean?) {
        if (restored == true) {
            val message1: String =
                activity2.getString(R.string.subs_you_can_use_premium_features)
            Toast.makeText(activity2, message1, Toast.LENGTH_LONG).show()
            dismiss()
        } else {
            val message1: String? = activity2.getString(R.string.subs_something_went_wrong)
            Toast.makeText(activity2, message1, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPackagesLoaded(packages: List<Package>) {
        if (packages != null) {
            // An empty list disables continue again, even if applyConfig had enabled it.
            if (packages.isEmpty()) {
                this.continueButton?.alpha = 0.5f
                this.continueButton?.isClickable = false
            }

            if (packages.isNotEmpty()) {
                val list: RecyclerView? = this.productsList
                if (list != null) {
                    val adapter = ProductPaywallAdapter(context, subscriptionHelper)
                    adapter.setPackages(packages)
                    list.setAdapter(adapter)
                }
            }
            // The price texts come from the manager's selected package, not from the list, so they
            // update only when the manager already has a selection. Example: a price formatted as
            // "$4.99" on a monthly package becomes "$4.99 / " followed by ProductStyler's unit
            // text for MONTHLY.
            val selectedPackage: Package? = subscriptionHelper.getSelectedPackage()
            if (selectedPackage != null) {
                this.price?.setText(selectedPackage.product.price.formatted)
                this.pricePerPeriod?.setText(
                    selectedPackage.product.price.formatted + " / " +
                            ProductStyler.getPeriodUnitText(
                                activity2, selectedPackage.packageType
                            )
                )
                this.period?.setText(
                    ProductStyler.getPeriodText(
                        activity2, selectedPackage.packageType
                    )
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onError(errorCode: String) {
        // Only when ActivityState allows it does a failed load show two fixed placeholder options;
        // otherwise the error leaves the views unchanged.
        if (ActivityState.shouldShowPlaceholderProducts(context)) {
            val packages = listOf(
                PackageOption(
                    PackageType.ANNUAL, Price("$ 10", 133, "USD")
                ), PackageOption(
                    PackageType.MONTHLY, Price(
                        "$ 1", 13, "USD"
                    )
                )
            )


            // The annual option, first in the list, is made the selection, so the texts below
            // always show its price.
            subscriptionHelper.setSelectedPackageOption(packages[0])

            val list: RecyclerView? = this.productsList
            if (list != null) {
                val adapter = ProductPaywallAdapter(context, subscriptionHelper)
                adapter.setProductItems(packages)
                list.setAdapter(adapter)
            }

            val selectedPackage: PackageOption? =
                subscriptionHelper.getSelectedPackageOption()
            if (selectedPackage != null) {
                if (this.price != null) {
                    // The price views are made visible explicitly here, while onPackagesLoaded
                    // leaves their visibility as it is.
                    this.price?.setVisibility(View.VISIBLE)
                    this.price?.setText(selectedPackage.priceInfo.price.formatted)
                }

                if (this.pricePerPeriod != null) {
                    this.pricePerPeriod!!.setVisibility(View.VISIBLE)
                    this.pricePerPeriod!!.setText(
                        selectedPackage.priceInfo.price.formatted + " / " +
                                ProductStyler.getPeriodUnitText(activity2, selectedPackage.packageType)
                    )
                }

                if (this.period != null) {
                    this.period!!.setVisibility(View.VISIBLE)
                    this.period!!.setText(
                        ProductStyler.getPeriodText(
                            activity2,
                            selectedPackage.packageType
                        )
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyConfig() {
        // All styling beyond the restore underline and the app-name title needs a non-null
        // configuration. Later assignments overwrite earlier ones for the same view, for example
        // the title text and the continue button background.
        val config: TileBuilder? = subscriptionHelper.getDesignConfiguration()

        if (config != null && config.isStrokeVisible() && (this.restore != null)) {
            this.restore!!.setPaintFlags(this.restore!!.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        }

        if (this.title != null) {
            val appNameResId = context.applicationInfo.labelRes
            val appName: String
            // A labelRes of 0 means the app label is not a resource, so the raw nonLocalizedLabel
            // is used.
            appName = if (appNameResId == 0) {
                context.applicationInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(appNameResId)
            }
            this.title!!.setText(appName)
        }


        if (config != null) {
            val backDrawable = config.getBackgroundRes()
            if (backDrawable != null) {
                background?.background = backDrawable
            }
            val backTint = config.getBackgroundColor()
            if (backTint != null) {
                backgroundImage?.setImageResource(backTint)
                backgroundImage?.scaleType = config.getBackgroundScaleType()
            }

            val closeTimerInSeconds = config.getTitleMarginPx()
            // The countdown runs only when the configured value is non-zero and the tag is exactly
            // "tutorial_after_paywall"; any other tag gets an enabled button straight away.
            if (closeTimerInSeconds != 0 && "tutorial_after_paywall" == tag) {
                // The continue button stays disabled until the countdown ends.
                this.continueButton?.alpha = 0.5f
                this.continueButton?.isClickable = false
                // One extra second is added so the first tick shows about the configured number.
                // Example: 5 gives 6000 ms, the first tick sees roughly 5999 ms and shows 5, and
                // later ticks count down at 1000 ms intervals.
                val timer = TutorialTimer(
                    closeTimerInSeconds * 1000L + 1000L,
                    config
                )
                timer.start()
            } else {
                this.continueButton?.alpha = 1f
                this.continueButton?.isClickable = true

                // A label resource of 0 counts as unset and falls back to the default continue
                // text; the same rule is repeated in TutorialTimer.onFinish.
                val desc = config.getLabelRes().takeIf { it != 0 }
                if (desc != null) {
                    continueButton?.text =
                        activity2.applicationContext.getString(desc)
                } else {
                    continueButton?.text =
                        activity2.applicationContext.getString(R.string.subs_continue)
                }
            }

            val ringTint = config.getRingColorRes()
            if (ringTint != null) {
                // The plain background color is replaced at once by the rounded drawable below,
                // which in turn is replaced if getStrokeWidthPx returns a resource; the last one
                // set wins.
                this.continueButton?.setBackgroundColor(ringTint)
                this.pagerDots?.selectedDotColor = ringTint
                var radius: Float = DimenConverter.getDimensionDp(
                    context,
                    R.dimen.subs_button_corner_radius
                )
                // The corner radius defaults to the dimension resource, and a non-null
                // getFontScale value takes its place.
                val customRadius = config.getFontScale()
                if (customRadius != null) {
                    radius = customRadius
                }
                val drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setColor(ringTint)

                if (this.continueButton != null) {
                    this.continueButton!!.background = drawable
                }

                val buttonBackground = config.getStrokeWidthPx()
                if (buttonBackground != null) {
                    this.continueButton?.setBackgroundResource(buttonBackground)
                }
            }

            val textSize = config.getLabelSizeSp()
            if (textSize != null) {
                continueButton?.textSize = textSize.toFloat()
            }
            val textFont = config.getDotSizePx()
            if (textFont != null) {
                continueButton?.typeface = TypefaceLoader.loadTypeface(context, textFont)
            }

            val image2 = config.getSecondaryImageRes()
            if (image2 != null) {
                image?.setImageDrawable(image2)
            }

            val fLayout = this.featuresLayout
            if (fLayout != null) {
                addFeatureViews(fLayout, config)
            }

            val badgeViewPager = this.commentViewPager
            if (badgeViewPager != null) {
                val badges = config.getBadges()
                if (badges != null) {
                    setupCommentPager(badgeViewPager, badges)
                }
            }

            val closeImage = config.getBadgeRes()
            if (closeImage != null && (this.closeButton != null)) {
                this.closeButton!!.setImageDrawable(closeImage)
            }

            val diamondIcon = config.getCornerIconRes()
            if (diamondIcon != null && (this.diamondImage != null)) {
                this.diamondImage!!.setImageDrawable(diamondIcon)
            }

            val buttonTextColor = config.getDotTintRes()
            if (buttonTextColor != null && (this.continueButton != null)) {
                this.continueButton!!.setTextColor(buttonTextColor)
            }

            val restoreTextColor = config.getStrokeColorRes()
            if (restoreTextColor != null && (this.restore != null)) {
                this.restore!!.setTextColor(restoreTextColor)
            }

            // Sizes and typefaces use values greater than 0 as set; 0, negative or null leave the
            // layout default.
            if ((config.getCornerRadiusPx() ?: 0) > 0 && (this.restore != null)) {
                this.restore!!.setTextSize((config.getCornerRadiusPx() ?: 0).toFloat())
            }

            val secondaryTextColor = config.getSecondaryTintRes()
            if (secondaryTextColor != null) {
                this.auto?.setTextColor(secondaryTextColor)
                this.anytime?.setTextColor(secondaryTextColor)
            }

            val okButtonTextColor = config.getTitleTintRes()
            if (okButtonTextColor != null && (this.title != null)) {
                this.title!!.setTextColor(okButtonTextColor)
            }

            val secondaryOkButtonTextColor = config.getSubtitleTintRes()
            if (secondaryOkButtonTextColor != null && (this.subTitle != null)) {
                this.subTitle!!.setTextColor(secondaryOkButtonTextColor)
            }

            // Overrides the app-name title set earlier in this method when present.
            val titleText = config.getIconTintOverride()
            if (titleText != null && (this.title != null)) {
                this.title!!.text =
                    activity2.applicationContext.getString(titleText)
            }

            if ((config.getSubtitleSizeSp() ?: 0) > 0 && (this.title != null)) {
                this.title!!.textSize = (config.getSubtitleSizeSp() ?: 0).toFloat()
            }
            if ((config.getTitleSizeSp() ?: 0) > 0 && (this.title != null)) {
                this.title!!.typeface = TypefaceLoader.loadTypeface(
                    activity2, (config.getTitleSizeSp() ?: 0)
                )
            }

            val subTitleText = config.getTitleTintOverride().takeIf { it != 0 }
            if (subTitleText != null && (this.subTitle != null)) {
                this.subTitle!!.text =
                    activity2.applicationContext.getString(subTitleText)
            }

            if (config.getIconStartMargin() > 0 && (this.subTitle != null)) {
                this.subTitle!!.textSize = config.getIconStartMargin().toFloat()
            }
            if (config.getIconEndMargin() > 0 && (this.subTitle != null)) {
                this.subTitle!!.typeface = TypefaceLoader.loadTypeface(
                    activity2, config.getIconEndMargin()
                )
            }

            val textTextColor = config.getPrimaryTintRes()
            if (textTextColor != null && (this.cancel != null)) {
                this.cancel!!.setTextColor(textTextColor)
            }

            // The MediaPlayer is created here but configured only once the texture's surface
            // exists; VideoSurfaceListener owns it from then on.
            val vv = this.videoView
            if (vv != null) {
                val mp = MediaPlayer()
                vv.setSurfaceTextureListener(
                    VideoSurfaceListener(
                        mp, config, vv
                    )
                )
            }
        }
    }

    /**
     * Fills the comment pager with the comments, tinted with the design's icon tint colors, and
     * attaches the dots indicator when it is present.
     */
    private fun setupCommentPager(
        badgeViewPager: ViewPager2,
        badges: Array<Comment>
    ) {
        // Requires activity2 to be a FragmentActivity; any other Activity makes this cast throw
        // ClassCastException.
        val activity: FragmentActivity = activity2 as FragmentActivity
        val design = subscriptionHelper.getDesignConfiguration()
        val colors = design?.getIconTintRes()

        val commentPagerAdapter =
            CommentPagerAdapter(
                activity, badges, colors
            )
        badgeViewPager.setAdapter(commentPagerAdapter)

        // Keeps one page on each side laid out, so neighbours are there to be shifted into view.
        badgeViewPager.setOffscreenPageLimit(1)

        // Shifts each page so that part of the neighbouring pages stays visible.

        val resources = (activity2 as FragmentActivity).resources

        // Shift distance in pixels: the visible part of the next item plus the current item's
        // horizontal margin.
        val offset = (
                resources.getDimension(R.dimen.subs_viewpager_next_item_visible) +
                        resources.getDimension(
                            R.dimen.subs_viewpager_current_item_horizontal_margin
                        )
                )

        badgeViewPager.setPageTransformer { page: View, position: Float ->
            this.applyPageTransform(
                offset,
                page,
                position
            )
        }

        val itemDecoration = CommentItemDecoration(
            activity2,
            R.dimen.subs_viewpager_current_item_horizontal_margin
        )
        badgeViewPager.addItemDecoration(itemDecoration)

        if (pagerDots != null) {
            pagerDots!!.setViewPager2(badgeViewPager)
        }
    }

    /**
     * Moves each page against its position by offset. Example: with offset 60 px, the page at
     * position 1 moves to -60 px and the page at -1 to +60 px, pulling both neighbours toward the
     * centre.
     */
    private fun applyPageTransform(offset: Float, page: View, position: Float) {
        val myOffset = position * -offset
        page.setTranslationX(myOffset)
    }

    /**
     * Restore outcome: logs the result as an analytics event, then shows a message through
     * displayToast and closes the dialog only when the result is true. False and null count as not
     * premium.
     */
    private inner class RestoreCallback : PurchaseCallback2 {
        override fun onResult(result: Boolean?) {
            AnalyticsTracker.logEvent(
                getActivity(), "paywall_restore_subscribed=$result"
            )

            if (result == true) {
                val string = getActivity().getString(R.string.subs_you_can_use_premium_features)
                displayToast(string)
                dismiss()
            } else {
                val string = getActivity().getString(R.string.subs_you_are_not_a_premium_user)
                displayToast(string)
            }
        }
    }

    /**
     * Adds one TextView to featuresLayout per string from the configuration; a null list adds
     * nothing. Text size and typeface are worked out once before the loop and shared by every
     * item.
     */
    private fun addFeatureViews(
        featuresLayout: LinearLayout,
        config: TileBuilder
    ) {
        var colors = config.getBadgeTintRes()?.toInt()

        val adjustTextSize = if (config.getAccentRes() > 0)
            config.getAccentRes().toFloat() else null
        val adjustTypeface = if (config.getAccentTintRes() > 0)
            TypefaceLoader.loadTypeface(
                activity2,
                config.getAccentTintRes()
            ) else null

        val items: List<String>? = config.getFeatureStrings()

        if (items != null) {
            for (text in items) {
                // Inflating with a null parent ignores the root's XML layout parameters, which is
                // why params are built and passed to addView below.
                val featureText = layoutInflater
                    .inflate(R.layout.subs_text_feature, null) as TextView

                featureText.setText(text)
                if (adjustTextSize != null) {
                    featureText.setTextSize(adjustTextSize)
                }
                if (adjustTypeface != null) {
                    featureText.setTypeface(adjustTypeface)
                }

                featureText.setCompoundDrawablesWithIntrinsicBounds(
                    config.getIconRes(), null, null, null
                )
                // Drawable padding is given in dp and turned into pixels, 15 dp when the
                // configuration has no value.
                featureText.compoundDrawablePadding = ActivityState.dpToPx(
                    activity2, (config.getForegroundTintOverride()?.toFloat() ?: 15f)
                ).toInt()

                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // verticalMargin (default 10 dp) is passed as the left and right margins and
                // horizontalMargin (default 2 dp) as the top and bottom ones.
                val verticalMargin = ActivityState.dpToPx(
                    activity2, config.getCheckTintRes()?.toFloat() ?: 10f
                ).toInt()
                val horizontalMargin = ActivityState.dpToPx(
                    activity2,
                    config.getBackgroundTintOverride()?.toFloat() ?: 2f
                ).toInt()

                params.setMargins(verticalMargin, horizontalMargin, verticalMargin, horizontalMargin)
                params.setLayoutDirection(LinearLayout.HORIZONTAL)
                featuresLayout.addView(featureText, params)

                // The text color is applied after the view is added, and only when the
                // configuration gives one.
                if (colors != null) {
                    featureText.setTextColor(colors)
                }
            }
        }
    }

    /**
     * Counts down in whole seconds and keeps continue disabled until onFinish; it refers to the
     * dialog's continue button through the outer class.
     */
    private inner class TutorialTimer(millisInFuture: Long, private val design: TileBuilder) :
        CountDownTimer(millisInFuture, 1000) {
        @SuppressLint("SetTextI18n", "StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Remaining whole seconds, rounded down by integer division, go into the wait string's
            // format argument.
            continueButton?.text = context.getString(
                R.string.subs_please_wait, millisUntilFinished / 1000
            )
        }

        /**
         * Enables continue and sets its label with the same 0-means-default rule used in
         * applyConfig.
         */
        override fun onFinish() {
            continueButton?.alpha = 1f
            continueButton?.isClickable = true

            val desc = design.getLabelRes().takeIf { it != 0 }
            if (desc != null) {
                continueButton?.text =
                    getActivity().applicationContext.getString(desc)
            } else {
                continueButton?.text =
                    getActivity().applicationContext.getString(R.string.subs_continue)
            }
        }
    }

    /**
     * Plays the configured video into the TextureView once its surface exists and releases the
     * player when the surface goes away.
     */
    private inner class VideoSurfaceListener(
        private val mp: MediaPlayer,
        private val design: TileBuilder,
        private val vv: TextureView
    ) : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture, width: Int,
            height: Int
        ) {
            val s = Surface(surface)
            mp.setSurface(s)
            // A path from getContentDescription takes precedence; getUri is tried only when it is
            // null.
            val videoPath = design.getContentDescription()
            if (videoPath != null) {
                mp.setDataSource(videoPath)
            } else {
                val videoUri = design.getUri()
                if (videoUri != null) {
                    mp.setDataSource(context, videoUri)
                }
            }
            // Playback starts only once asynchronous preparation ends, because the video size
            // needed by applyVideoTransform is known only then.
            mp.setOnPreparedListener(
                MediaPlayer.OnPreparedListener { mp: MediaPlayer ->
                    mp.setLooping(true)
                    applyVideoTransform(vv, mp.getVideoWidth(), mp.getVideoHeight())
                    mp.start()
                })
            mp.prepareAsync()
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture, width: Int,
            height: Int
        ) {
            // Not used
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture itself; the player is
         * released here and cannot be used again.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            mp.release()
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            // Not used
        }
    }

    /**
     * Builds a matrix that stretches one axis around the view's centre, based on how the view's
     * aspect ratio compares with the video's.
     */
    private fun applyVideoTransform(vv: TextureView, videoWidth: Int, videoHeight: Int) {
        val viewWidth = vv.getWidth().toFloat()
        val viewHeight = vv.getHeight().toFloat()
        val videoAspectRatio = videoWidth.toFloat() / videoHeight

        val scaleX: Float
        val scaleY: Float

        // Scale the video so it fills the view while keeping its aspect ratio.
        val isViewAspectGreater = (viewWidth / viewHeight) > videoAspectRatio
        // Example: a 1000x500 view (aspect 2) with a 1000x1000 video (aspect 1) takes this branch,
        // giving scaleX 1000 / (500 x 1) = 2 and scaleY 1. A 1000x1000 view with a 2000x1000 video
        // takes the other branch, giving scaleX 1 and scaleY 1000 / (1000 / 2) = 2.
        if (isViewAspectGreater) {
            scaleX = viewWidth / (viewHeight * videoAspectRatio)
            scaleY = 1f
        } else {
            scaleX = 1f
            scaleY = viewHeight / (viewWidth / videoAspectRatio)
        }

        val matrix = Matrix()
        // Pivoting at half the width and height keeps the scaled image centred in the view.
        matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2)
        vv.setTransform(matrix)
    }
}

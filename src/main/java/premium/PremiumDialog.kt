/*
 * Shows a full-screen premium dialog that cannot be cancelled with the back key. onCreate runs
 * bindViews to look up views and attach tracked click handlers, then populate to fill them.
 * populate uses the app label for the title and description. When the SubscriptionManager returns
 * a design configuration, it also applies that configuration's background, tint, image, feature
 * rows and typefaces. The close, no and menu buttons dismiss the dialog; send dismisses it only
 * after a non-empty comment has been written to the Firebase database and saved in CommentStore.
 */
package premium

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.children

import com.syneno.selfiecamera.photographyapp23.purchase.R
import com.syneno.selfiecamera.photographyapp23.utils.R.style

import com.google.firebase.database.FirebaseDatabase

import app.media.EventLogger
import app.analytics.ActivityState
import app.ui.tile.CommentStore
import app.ui.tile.SubscriptionManager
import app.ui.tile.TileBuilder

import java.util.Calendar

import kotlin.math.ceil

import strings.isNotEmptyText

import tracking.WindowStyler
import tracking.setTrackedClickListener

import fonts.TypefaceLoader

import store.StoreLauncher

class PremiumDialog(val ctx: Activity, val sm: SubscriptionManager) : Dialog(ctx, style.FullScreenDialogStyle) {
    var background: View? = null
    var featuresLayout: LinearLayout? = null
    var menuWrapper: LinearLayout? = null
    var image: ImageView? = null
    var sendButton: Button? = null
    var commentField: EditText? = null
    var googleView: TextView? = null
    var tryPremiumView: TextView? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var descriptionView: TextView? = null
    /**
     * Set only through setMenuItems and read once by populate during onCreate, so items set after
     * the dialog is created are never laid out.
     */
    var menuItems: Array<out PremiumMenuItem>? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.window!!.setSoftInputMode(48)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(1)
        setContentView(R.layout.subs_dialog_premium)
        window?.setLayout(-1, -1)
        window?.setBackgroundDrawable(ColorDrawable(0))
        // With cancelling turned off, the back key does not close the dialog; only the click
        // handlers below call dismiss.
        setCancelable(false)
        // bindViews must run before populate, which only writes into the fields it assigns; a view
        // that is not found stays null and is skipped.
        bindViews()
        populate()
    }

    override fun onStart() {
        super.onStart()
        window?.let { WindowStyler.applyStyle(it) }
    }

    fun bindViews() {
        findViewById<ImageView>(R.id.premium_dialog_close)?.setTrackedClickListener(
            "premium_close_click"
        ) { onCloseClick(it) }
        findViewById<Button>(R.id.premium_dialog_button_no)?.setTrackedClickListener(
            "premium_no_click", listener = { onNoClick(it) }
        )
        background = findViewById<View>(R.id.premium_dialog_background)
        sendButton = findViewById<Button>(R.id.premium_dialog_send)
        commentField = findViewById<EditText>(R.id.premium_dialog_comment)
        // A previously saved comment is put back into the field; when it is non-empty the button
        // shows subs_send, otherwise subs_change.
        val refactor = CommentStore(ctx).getCommentMessage()
        commentField?.setText(refactor)
        sendButton?.setText(
            if (refactor != null && refactor.isNotEmptyText())
                ctx.getString(R.string.subs_send)
            else
                ctx.getString(R.string.subs_change)
        )
        googleView = findViewById<TextView>(R.id.premium_dialog_google)
        googleView?.setTrackedClickListener(
            "premium_google_click", listener = { onGoogleClick(it) }
        )
        sendButton?.setTrackedClickListener(
            "premium_send_click"
        ) { onSendClick(it) }

        image = findViewById<ImageView>(R.id.premium_dialog_image)
        titleView = findViewById<TextView>(R.id.premium_dialog_title)
        subtitleView = findViewById<TextView>(R.id.premium_dialog_subtitle)
        featuresLayout = findViewById<LinearLayout>(R.id.premium_dialog_features)
        menuWrapper = findViewById<LinearLayout>(R.id.premium_dialog_menu_wrapper)
        descriptionView = findViewById<TextView>(R.id.premium_dialog_description)
        tryPremiumView = findViewById<TextView>(R.id.premium_dialog_try_premium)
    }

    fun populate() {
        titleView?.let {
            // Uses the label resource when it is non-zero, otherwise the nonLocalizedLabel text.
            val labelRes = context.getApplicationInfo().labelRes
            it.setText(if (labelRes == 0) context.getApplicationInfo().nonLocalizedLabel.toString() else context.getString(
                labelRes
            ))
        }
        // Without a design configuration, the background, image, feature rows and typefaces keep
        // what the layout defines.
        val c = sm.getDesignConfiguration()
        c?.let { configuration ->
            configuration.getBackgroundRes()?.let { backgroundDrawable ->
                background?.setBackground(backgroundDrawable)
            }
            configuration.getBackgroundTintRes()?.let { backgroundTint ->
                sendButton?.setBackgroundTintList(ColorStateList.valueOf(backgroundTint))
            }
            image?.setImageDrawable(configuration.getSecondaryImageRes())
            featuresLayout?.let { layout ->
                addFeatures(
                    layout,
                    configuration
                )
            }
            // Zero or less means no typeface is applied; a positive value is loaded once and
            // shared by the title, googleView and the try-premium text.
            if (configuration.getForegroundTintRes() > 0) {
                val titleTypeface = TypefaceLoader.load(ctx, configuration.getForegroundTintRes())
                titleView?.setTypeface(titleTypeface)
                googleView?.setTypeface(titleTypeface)
                tryPremiumView?.setTypeface(titleTypeface)
            }
            // The same rule applies to the second typeface, which goes to the subtitle and
            // description.
            if (configuration.getAccentTintRes() > 0) {
                val bodyTypeface = TypefaceLoader.load(ctx, configuration.getAccentTintRes())
                subtitleView?.setTypeface(bodyTypeface)
                descriptionView?.setTypeface(bodyTypeface)
            }
        }
        // An unset or empty menu adds no rows.
        menuItems?.let {
            if (!it.isEmpty()) {
                addMenuItems()
            }
        }
        descriptionView?.let {
            val labelRes2 = context.getApplicationInfo().labelRes
            // Fills the description string with the app label, using the same fallback as the
            // title.
            it.text = ctx.getString(
                R.string.subs_you_are_subscriber_of_app,
                if (labelRes2 == 0) context.getApplicationInfo().nonLocalizedLabel.toString() else context.getString(
                    labelRes2
                )
            )
        }
    }

    fun addFeatures(layout: LinearLayout, sub: TileBuilder) {
        sub.getFeatureStrings()?.let { features ->
            for (str in features) {
                // Inflating with no parent drops the layout root's own params, so explicit params
                // with 10 dp side margins are supplied before adding the row.
                val inflate = this.layoutInflater.inflate(R.layout.subs_text_feature, null) as TextView
                inflate.text = str
                // Every feature row gets the same icon at its start edge.
                inflate.setCompoundDrawablesWithIntrinsicBounds(sub.getIconRes(), null, null, null)
                val layoutParams = LinearLayout.LayoutParams(-2, -2)
                val dpToPx = ActivityState.dpToPx(ctx, 10.0f).toInt()
                layoutParams.setMargins(dpToPx, 0, dpToPx, 0)
                layout.addView(inflate, layoutParams)
            }
        }
    }

    /**
     * Stores the items and returns the dialog for chaining; call this before the dialog is shown,
     * because the items are laid out in onCreate.
     */
    fun setMenuItems(vararg menu: PremiumMenuItem): PremiumDialog {
        menuItems = menu
        return this
    }

    fun addMenuItems() {
        val items = menuItems ?: return
        val colors =
            ctx.getResources().getIntArray(R.array.subs_feature_menu_colors)
        // Splits the items into at most two rows. With 5 items, perRow is ceil(2.5) = 3, so
        // indices 0 and 3 start rows, giving 3 items and then 2. With 1 item, perRow is 1 and
        // there is a single row.
        val perRow = ceil(items.size / 2.0f).toInt()
        for (menuItem: PremiumMenuItem in items) {
            // Start a new row every perRow items; each item goes into the last row.
            if (items.indexOf(menuItem) % perRow == 0) {
                val linearLayout = LinearLayout(ctx)
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                val dpToPx = ActivityState.dpToPx(ctx, 5f).toInt()
                layoutParams.setMargins(0, dpToPx, 0, dpToPx)
                menuWrapper?.addView(linearLayout, layoutParams)
            }
            val textView = TextView(ctx)
            // A weight of 1 shares each row's width evenly among its items.
            textView.setLayoutParams(TableLayout.LayoutParams(-2, -2, 1.0f))
            textView.setGravity(17)
            textView.setTypeface(textView.getTypeface(), 1)
            // Colors cycle by index: with 3 colors, the item at index 4 gets colors[1].
            textView.setTextColor(colors[items.indexOf(menuItem) % colors.size])
            textView.paintFlags = 8 or textView.getPaintFlags()
            textView.setText(ctx.getString(menuItem.resId))
            textView.setTrackedClickListener("premium_menu_click") { handleMenuClick(it, menuItem) }
            (menuWrapper?.children?.last() as ViewGroup).addView(textView)
        }
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onNoClick(view: View) {
        dismiss()
    }

    /**
     * Opens the store through StoreLauncher and leaves the dialog open.
     */
    fun onGoogleClick(view: View) {
        StoreLauncher.launch(ctx)
    }

    fun onSendClick(view: View) {
        // The toast and dismiss happen only on success; for empty text, submitComment shows its
        // own toast and the dialog stays open.
        if (submitComment()) {
            Toast.makeText(ctx, R.string.subs_3_comment_sent, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    fun submitComment(): Boolean {
        val charSequence = commentField?.getText()?.toString()
        // Null or empty text is rejected before anything is written.
        if (!charSequence.isNullOrEmpty()) {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            // The comment is keyed by the device's android_id, or by the current time in
            // milliseconds if that is empty, so a second send from the same device overwrites the
            // earlier value under user-comments.
            var string = Settings.Secure.getString(ctx.getContentResolver(), "android_id")
            if (string.isNullOrEmpty()) {
                string =
                    Calendar.getInstance().getTimeInMillis().toString()
            }
            // setValue only starts the write; true is returned without waiting for the database to
            // confirm it.
            firebaseDatabase.getReference()
                .child("user-comments")
                .child(string)
                .setValue(charSequence)
            // Saving the text locally lets bindViews prefill the field the next time the dialog
            // opens.
            CommentStore(ctx).setCommentMessage(charSequence)
            return true
        }
        Toast.makeText(
            ctx,
            ctx.getString(R.string.subs_3_comment_can_not_empty),
            Toast.LENGTH_SHORT
        ).show()
        return false
    }

    fun trackMenuClick(menuItem: PremiumMenuItem) {
        // The event name is "clicked_premium_" followed by the resource entry name of the item's
        // label.
        val logEvent: String? = context.getResources().getResourceEntryName(menuItem.resId)
        logEvent?.let {
            EventLogger.logEvent(context, "clicked_premium_" + it)
        }
    }

    /**
     * Logs the click, then dismisses, then runs the optional action, so the action starts after
     * dismiss has been called.
     */
    fun handleMenuClick(event: View, menuItem: PremiumMenuItem) {
        trackMenuClick(menuItem)
        dismiss()
        menuItem.action?.run()
    }
}

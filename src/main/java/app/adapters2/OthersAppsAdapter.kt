/*
 * Fills a RecyclerView with promoted apps. Each row shows the name, an icon loaded by Glide with a
 * shimmer placeholder, and an ad badge that is shown or hidden for the whole adapter. For the
 * APPWEST group, each row also shows an open or download state, depending on whether the package
 * is installed on the device. Every tap on a row or its controls goes to showOpenAppDialog. The
 * list stays empty until setApps is called, and colors from MymOurAppsManager override the
 * layout's colors when they are set.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymApps
import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymOurAppsManager
import com.syneno.selfiecamera.photographyapp23.utils.shimmer.ShimmerEffect

import app.dialog.DialogBuilder
import app.dialog.OpenAppDialog

import otherapps.AppGroupType

import tracking.gone
import tracking.invisible
import tracking.setTrackedClickListener
import tracking.visible

import app.shimmer.ShimmerFactory

import app.media.ColorResolver

class OthersAppsAdapter(
    private val activity: Activity,
    private val groupType: AppGroupType,
    private val showAdIcon: Boolean,
) :
    RecyclerView.Adapter<OthersAppsAdapter.AppViewHolder>() {

    /**
     * Null until setApps is called. While it is null, getItemCount returns 0 and binding does
     * nothing.
     */
    private var apps: List<MymApps>? = null
    /**
     * Builds a shimmer from the light and dark shimmer colors, with an 1800 ms duration and auto
     * start. The first bind replaces it with the factory's shimmer.
     */
    private var shimmer: ShimmerEffect =
        ShimmerEffect.ShimmerBuilder().setBaseColor(
            ColorResolver.getColorValue(activity, R.color.mym_pt_light_shimmer)
        )
            .setBaseAlpha(0.9f)
            .setHighlightColor(ColorResolver.getColorValue(activity, R.color.mym_pt_dark_shimmer))
            .setHighlightAlpha(0.8f)
            .setDuration(1800)
            .setDirection(0)
            .setAutoStart(true)
            .build()

    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setApps(list: List<MymApps>) {
        apps = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (apps != null) apps!!.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_others_apps, parent, false)
        return AppViewHolder(view)
    }

    /**
     * Recycled rows keep earlier state, so each visibility below is set in both branches. Views
     * are looked up by id on every bind, and a view missing from the layout is skipped through the
     * null-safe calls.
     */
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        if (apps == null) return
        val app: MymApps = apps!![position] ?: return
        // A new factory is made for each bind and passed to Glide as the placeholder, so each row
        // gets its own shimmer.
        val shimmerFactory = ShimmerFactory()
        shimmer = shimmerFactory.getShimmer()
        val appName: TextView? = holder.itemView.findViewById(R.id.our_apps_item_app_name)
        val appDownloadText: TextView? =
            holder.itemView.findViewById(R.id.our_apps_item_app_download_text)
        val appIcon: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_app_icon)
        val appAdIcon: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_ad_icon)
        val appDownloadCard: CardView? =
            holder.itemView.findViewById(R.id.our_apps_item_app_download_card)
        val appDownloadIcon: ImageView? =
            holder.itemView.findViewById(R.id.our_apps_item_app_downloaded_icon)
        appName?.text = app.getName()
        // The row and all three download controls log the same event name, built from the app
        // name. Tracking cannot tell which element was tapped.
        holder.itemView.setTrackedClickListener("our_apps_click_${app.getName()}") {
            onItemClick(app, it)
        }
        // Only APPWEST rows wire the download controls and set their state. Other groups leave
        // those views as the layout or a previous bind left them.
        if (groupType == AppGroupType.APPWEST) {
            appDownloadCard?.setTrackedClickListener("our_apps_click_${app.getName()}") {
                onDownloadCardClick(app, it)
            }
            appDownloadIcon?.setTrackedClickListener("our_apps_click_${app.getName()}") {
                onDownloadIconClick(app, it)
            }
            appDownloadText?.setTrackedClickListener("our_apps_click_${app.getName()}") {
                onDownloadTextClick(app, it)
            }
            // An installed package shows the open text and the downloaded icon and hides the card.
            // A missing package shows the download text and the card and hides the icon.
            if (isPackageInstalled(app.getPackageName())) {
                appDownloadText?.text = activity.getString(R.string.design_open)
                appDownloadIcon?.visible()
                appDownloadCard?.gone()
            } else {
                appDownloadText?.text = activity.getString(R.string.design_download)
                appDownloadIcon?.gone()
                appDownloadCard?.visible()
            }
        }
        // invisible keeps the badge's space in the layout, so rows without the badge keep the same
        // alignment.
        if (showAdIcon) {
            appAdIcon?.visible()
        } else {
            appAdIcon?.invisible()
        }
        // Loading through the application context ties the request to the application lifecycle
        // rather than the activity's.
        appIcon?.let {
            Glide.with(activity.applicationContext)
                .load(app.getIconUrl())
                .placeholder(shimmerFactory)
                .into(it)
        }

        // These colors are read from the shared manager on every bind and are applied only when
        // non-null.
        val c = MymOurAppsManager

        c.getAppNameColor()?.let {
            appName?.setTextColor(ColorResolver.getColorValue(activity, it))
        }

        c.getDownloadCardColor()?.let {
            appDownloadCard?.setCardBackgroundColor(
                ColorResolver.getColorValue(activity, it)
            )
        }
    }

    /**
     * The view argument is ignored, and all four click handlers open the same dialog.
     */
    private fun onItemClick(app: MymApps, v: View?) {
        showOpenAppDialog(app)
    }

    private fun onDownloadIconClick(mymApps: MymApps, v: View?) {
        showOpenAppDialog(mymApps)
    }

    private fun onDownloadCardClick(mymApps: MymApps, v: View?) {
        showOpenAppDialog(mymApps)
    }

    private fun onDownloadTextClick(mymApps: MymApps, v: View?) {
        showOpenAppDialog(mymApps)
    }

    /**
     * Builds the dialog style with a black background and the positive button color. It then
     * passes the package name and the app's URL to OpenAppDialog, which shows it.
     */
    fun showOpenAppDialog(app: MymApps) {
        val fallbackUrl = app.getUrl()
        val packageName = app.getPackageName()
        val buildDialog = DialogBuilder(activity).setBackgroundColor(
            android.R.color.black,
            200
        )
            .setPositiveButtonColor(R.color.design_aw_open_app_yes_button_color)
        val dialog =
            OpenAppDialog(activity, packageName, buildDialog, fallbackUrl)

        dialog.show()
    }

    /**
     * Returns true when the package manager finds the package (flags 0) and false when it throws
     * NameNotFoundException.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        val pm = activity.packageManager
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Holds no view references, because onBindViewHolder looks up each view by id.
     */
    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Builds ACTION_SEND intents that share text and images, either through a system chooser or aimed
 * at one app. Facebook is found by scanning resolved activities by package name, while Twitter and
 * WhatsApp pin the package up front and catch ActivityNotFoundException. When the target app is
 * missing, these three show a localized toast instead.
 */
package app.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.media.FileSaver
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import utils.ToastHelper
import java.util.Locale

object ShareIntents {
    @JvmStatic
    fun shareImageFile(fragment: Fragment, filePath: String) {
        // Converts the file path to a Uri through FileSaver and hands it to the chooser flow in
        // shareImage.
        val uri = FileSaver.instance.toUri(
            fragment.requireContext(), filePath
        )
        shareImage(fragment, uri)
    }

    @JvmStatic
    fun shareToFacebook(activity: Activity, textMessage: String?, img: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // A null or empty message becomes an empty string, so the text extra is always set.
        intent.putExtra(Intent.EXTRA_TEXT, if (TextUtils.isEmpty(textMessage)) "" else textMessage)
        if (img != null) {
            intent.putExtra(Intent.EXTRA_STREAM, img)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
        }
        // MATCH_DEFAULT_ONLY keeps only activities that can receive this implicit intent through
        // startActivity.
        val resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            // The first package starting with either Facebook prefix wins: the intent is pinned to
            // it and started, and the return skips the toast.
            if (resolveInfo.activityInfo.packageName.lowercase(Locale.getDefault())
                    .startsWith("com.facebook.katana")
                || resolveInfo.activityInfo.packageName.lowercase(Locale.getDefault())
                    .startsWith("com.facebook.lite")
            ) {
                intent.setPackage(resolveInfo.activityInfo.packageName)
                activity.startActivity(intent)
                return
            }
        }
        val facebookHaveNotBeenInstalled = activity.getString(R.string.mym_mmo_facebook_have_not_been_installed)
        ToastHelper.instance.showCustomToast(activity, facebookHaveNotBeenInstalled, 0, 17, 0, 0)
    }

    @JvmStatic
    fun shareToTwitter(activity: Activity, textMessage: String?, img: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage("com.twitter.android")
        intent.putExtra(Intent.EXTRA_TEXT, if (TextUtils.isEmpty(textMessage)) "" else textMessage)
        if (img != null) {
            intent.putExtra(Intent.EXTRA_STREAM, img)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
        }
        try {
            // With the package pinned, this throws ActivityNotFoundException when Twitter is
            // absent, which leads to the toast below.
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace();
            val twitterHaveNotBeenInstalled = activity.getString(R.string.mym_mmo_twitter_have_not_been_installed)
            ToastHelper.instance.showCustomToast(activity, twitterHaveNotBeenInstalled, 0, 17, 0, 0)
        }
    }

    @JvmStatic
    fun shareImage(fragment: Fragment, uri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        fragment.startActivity(Intent.createChooser(intent, "Share"))
    }

    @JvmStatic
    fun shareToWhatsapp(activity: Activity, img: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage("com.whatsapp")

        // Add text and then Image URI
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.mym_mmo_make_me_old))
        intent.putExtra(Intent.EXTRA_STREAM, img)
        // This replaces the earlier text/plain, so the intent goes out as image/jpeg carrying both
        // the caption and the image.
        intent.type = "image/jpeg"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            val whatsappHaveNotBeenInstalled = activity.getString(R.string.mym_mmo_whatsapp_have_not_been_installed)
            ToastHelper.instance.showCustomToast(activity, whatsappHaveNotBeenInstalled, 0, 17, 0, 0)
        }
    }
}

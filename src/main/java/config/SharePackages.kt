/*
 * Android package names of target apps, in the form Intent.setPackage takes to aim a share at one
 * app.
 */
package config

object SharePackages {
    const val FACEBOOK = "com.facebook.katana"
    const val GMAIL = "com.google.android.gm"
    const val INSTAGRAM = "com.instagram.android"
    const val MESSENGER = "com.facebook.orca"
    const val TWITTER = "com.twitter.android"
    const val WHATSAPP = "com.whatsapp"
}

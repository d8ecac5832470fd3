/*
 * Carries the seven optional resource ids of one onboarding page so the page can travel inside a
 * Parcel. writeToParcel goes through the fields in declaration order and writes a flag int for
 * each, 0 for null or 1 otherwise, followed by the value only when it is present. CREATOR reads
 * that same sequence back in the same order.
 */
package com.syneno.selfiecamera.photographyapp23.base.configurations

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val buttonTextRes: Int?,
    val lottieRes: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingPage> {
            // Kotlin evaluates arguments left to right, so each flag read is followed by the read
            // of its own value. The order must match writeToParcel exactly, or values shift into
            // the wrong fields.
            override fun createFromParcel(parcel: Parcel): OnboardingPage {
                // each value is preceded by a presence flag (0 = null)
                return OnboardingPage(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OnboardingPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Example: text1Res = 5 with every other field null writes 1, 5, then six 0 flags, eight ints
     * in all.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (text1Res == null) 0 else 1)
        text1Res?.let { dest.writeInt(it) }
        dest.writeInt(if (text2Res == null) 0 else 1)
        text2Res?.let { dest.writeInt(it) }
        dest.writeInt(if (text3Res == null) 0 else 1)
        text3Res?.let { dest.writeInt(it) }
        dest.writeInt(if (imageRes == null) 0 else 1)
        imageRes?.let { dest.writeInt(it) }
        dest.writeInt(if (backgroundRes == null) 0 else 1)
        backgroundRes?.let { dest.writeInt(it) }
        dest.writeInt(if (buttonTextRes == null) 0 else 1)
        buttonTextRes?.let { dest.writeInt(it) }
        dest.writeInt(if (lottieRes == null) 0 else 1)
        lottieRes?.let { dest.writeInt(it) }
    }
}

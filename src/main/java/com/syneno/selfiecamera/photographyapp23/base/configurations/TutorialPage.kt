/*
 * Carries the seven optional resource ids of one tutorial page: four text slots plus image,
 * background and Lottie. It passes them through a Parcel with the same flag-then-value layout as
 * OnboardingPage, writing a 0 flag for null, or 1 followed by the value.
 */
package com.syneno.selfiecamera.photographyapp23.base.configurations

import android.os.Parcel
import android.os.Parcelable

data class TutorialPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val text4Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val lottieRes: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialPage> {
            // The flag and value reads interleave in argument order, which must follow
            // writeToParcel field by field. A new field must go at the same position in both
            // methods.
            override fun createFromParcel(parcel: Parcel): TutorialPage {
                // each value is preceded by a presence flag (0 = null)
                return TutorialPage(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TutorialPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Example: with only lottieRes = 7 set, this writes six 0 flags, then 1 and 7, eight ints in
     * all.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (text1Res == null) 0 else 1)
        text1Res?.let { dest.writeInt(it) }
        dest.writeInt(if (text2Res == null) 0 else 1)
        text2Res?.let { dest.writeInt(it) }
        dest.writeInt(if (text3Res == null) 0 else 1)
        text3Res?.let { dest.writeInt(it) }
        dest.writeInt(if (text4Res == null) 0 else 1)
        text4Res?.let { dest.writeInt(it) }
        dest.writeInt(if (imageRes == null) 0 else 1)
        imageRes?.let { dest.writeInt(it) }
        dest.writeInt(if (backgroundRes == null) 0 else 1)
        backgroundRes?.let { dest.writeInt(it) }
        dest.writeInt(if (lottieRes == null) 0 else 1)
        lottieRes?.let { dest.writeInt(it) }
    }
}

/*
 * Describes one onboarding page as optional resource ids for three texts, an image, a background
 * and a button label, with hand-written Parcelable support so it can be put in intents or bundles.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and the same
 * null-marker scheme, so adding or reordering a field means changing both together.
 */
package com.syneno.selfiecamera.photographyapp23.core.configurations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class OnboardingPage(
    @StringRes val text1Res: Int?,
    @StringRes val text2Res: Int?,
    @StringRes val text3Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    @StringRes val buttonTextRes: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each field is written as a marker int, 0 for null, or 1 followed by the value, in
     * constructor order. For text1Res null and text2Res set to 7 the parcel starts 0, 1, 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (text1Res == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text1Res)
        }
        if (text2Res == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text2Res)
        }
        if (text3Res == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text3Res)
        }
        if (imageRes == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageRes)
        }
        if (backgroundRes == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backgroundRes)
        }
        if (buttonTextRes == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttonTextRes)
        }
    }

    companion object CREATOR : Parcelable.Creator<OnboardingPage> {
        override fun createFromParcel(parcel: Parcel): OnboardingPage {
            // Kotlin evaluates arguments left to right, so each pair of readInt calls takes a
            // marker and then, only when the marker is nonzero, the value, matching the write
            // order.
            return OnboardingPage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OnboardingPage?> = arrayOfNulls(size)
    }
}

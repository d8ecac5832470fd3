/*
 * Holds one tutorial page as optional resource ids for four texts, an image and a background, with
 * hand-written Parcelable support. The parcel layout is six marker-prefixed ints in constructor
 * order, so adding or reordering a field means changing writeToParcel and createFromParcel
 * together.
 */
package com.syneno.selfiecamera.photographyapp23.core.configurations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class TutorialPage(
    @StringRes val text1Res: Int?,
    @StringRes val text2Res: Int?,
    @StringRes val text3Res: Int?,
    @StringRes val text4Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A null field costs one int (0) and a set field costs two (1 and the value). A page with only
     * imageRes set therefore writes 0, 0, 0, 0, 1, the value, 0.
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
        if (text4Res == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text4Res)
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
    }

    /**
     * The companion is named CREATOR so it appears as the static field that Parcelable unpacking
     * looks up. Reads rely on left-to-right argument evaluation to pair each marker with its
     * value.
     */
    companion object CREATOR : Parcelable.Creator<TutorialPage> {
        override fun createFromParcel(parcel: Parcel): TutorialPage {
            return TutorialPage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TutorialPage?> = arrayOfNulls(size)
    }
}

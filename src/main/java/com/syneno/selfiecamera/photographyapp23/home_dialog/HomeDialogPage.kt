/*
 * Holds one page of a home dialog (title, message, drawable resource id, button text) and makes it
 * Parcelable by hand, so it can travel in a Bundle or an Intent.
 */
package com.syneno.selfiecamera.photographyapp23.home_dialog

import android.os.Parcel
import android.os.Parcelable

data class HomeDialogPage(
    val title: String,
    val message: String,
    val imageRes: Int,
    val buttonText: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in a fixed order, and createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.message)
        dest.writeInt(this.imageRes)
        dest.writeString(this.buttonText)
    }

    companion object CREATOR : Parcelable.Creator<HomeDialogPage> {
        override fun createFromParcel(parcel: Parcel): HomeDialogPage {
            // Reads title, message, imageRes and buttonText in the order writeToParcel wrote them;
            // each !! throws if a string slot reads back as null.
            return HomeDialogPage(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeDialogPage?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A parcelable value holding only the top safe-area inset as one float. AppsConfig writes and
 * reads it inline inside its own parcel, so this layout must stay a single float.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.os.Parcel
import android.os.Parcelable

data class SafeAreaInsets(
    val top: Float,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeFloat(top)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SafeAreaInsets> {
        override fun createFromParcel(parcel: Parcel): SafeAreaInsets = SafeAreaInsets(parcel.readFloat())

        override fun newArray(size: Int): Array<SafeAreaInsets?> = arrayOfNulls(size)
    }
}

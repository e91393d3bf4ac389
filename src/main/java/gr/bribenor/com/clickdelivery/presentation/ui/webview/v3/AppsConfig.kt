/*
 * A parcelable settings bundle holding insets, session, language, default shop-list view, platform
 * and version. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, or the values will be read into the wrong fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.os.Parcel
import android.os.Parcelable

data class AppsConfig(
    val safeAreaInsets: SafeAreaInsets,
    val userSid: String?,
    val language: String,
    val shopListDefaultView: String,
    val platform: String = "android",
    val version: String,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The insets are written inline with no type marker, so they must be read back first
        // through SafeAreaInsets.CREATOR. Each string but userSid is read back with !!, so a null
        // written there throws when the parcel is read.
        safeAreaInsets.writeToParcel(parcel, flags)
        parcel.writeString(userSid)
        parcel.writeString(language)
        parcel.writeString(shopListDefaultView)
        parcel.writeString(platform)
        parcel.writeString(version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppsConfig> {
        override fun createFromParcel(parcel: Parcel): AppsConfig =
            AppsConfig(
                SafeAreaInsets.CREATOR.createFromParcel(parcel),
                userSid = parcel.readString(),
                language = parcel.readString()!!,
                shopListDefaultView = parcel.readString()!!,
                platform = parcel.readString()!!,
                version = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<AppsConfig?> = arrayOfNulls(size)
    }
}

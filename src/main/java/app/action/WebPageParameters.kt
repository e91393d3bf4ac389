/*
 * Web page parameters that can be passed as an Android Parcelable. writeToParcel and
 * createFromParcel must keep one field order: two strings, then four nullable flags, then
 * isExternalUrl.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable

data class WebPageParameters(
	val title: String?,
	val url: String?,
	val showNavigationBar: Boolean? = null,
	val injectContentScript: Boolean? = null,
	val isViewFullScreen: Boolean? = null,
	val shouldOpenActivity: Boolean? = null,
	val isExternalUrl: Boolean = false
): Parcelable {
	override fun describeContents() = 0
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(title)
		out.writeString(url)
		
		// A nullable flag is written as a presence int and then a value: null writes only 0, true
		// writes 1 then 1, and false writes 1 then 0.
		if( showNavigationBar === null ) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if( showNavigationBar ) 1 else 0)
		}
		
		if( injectContentScript === null ) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if( injectContentScript ) 1 else 0)
		}
		
		if( isViewFullScreen === null ) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if( isViewFullScreen ) 1 else 0)
		}
		
		if( shouldOpenActivity === null ) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if( shouldOpenActivity ) 1 else 0)
		}
		
		// This flag is non-null, so it is written as a single int with no presence marker.
		out.writeInt(if( isExternalUrl ) 1 else 0)
	}
	
	class WebPageParametersCreator: Parcelable.Creator<WebPageParameters> {
		/**
		 * Reads fields in write order and reads a flag's value int only when its marker is
		 * nonzero. Any mismatch shifts every later field.
		 */
		override fun createFromParcel(parcel: Parcel) = WebPageParameters(
			parcel.readString(),
			parcel.readString(),
			if( parcel.readInt() == 0 ) null
			else parcel.readInt() != 0,
			if( parcel.readInt() == 0 ) null
			else parcel.readInt() != 0,
			if( parcel.readInt() == 0 ) null
			else parcel.readInt() != 0,
			if( parcel.readInt() == 0 ) null
			else parcel.readInt() != 0,
			parcel.readInt() != 0
		)
		
		override fun newArray(size: Int): Array<WebPageParameters?> = arrayOfNulls(size)
	}
	
	companion object {
		/**
		 * Android looks up a static CREATOR field.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<WebPageParameters> = WebPageParametersCreator()
	}
}

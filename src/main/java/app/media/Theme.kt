/*
 * Defines two singleton themes, Light and Dark, each with its own CREATOR. Writing either puts a
 * single int 1 into the parcel; reading consumes that int and returns the same object, so no
 * field, including value, travels through the parcel.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

sealed class Theme(val value: String) : Parcelable {
    object Light : Theme("light") {
        @JvmField final val CREATOR = object : Parcelable.Creator<Light> {
            override fun createFromParcel(source: Parcel): Light {
                // Discarded; read only to keep the parcel position in step with writeToParcel.
                source.readInt()
                return Light
            }
            override fun newArray(size: Int): Array<Light?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }
    object Dark : Theme("dark") {
        @JvmField final val CREATOR = object : Parcelable.Creator<Dark> {
            override fun createFromParcel(source: Parcel): Dark {
                source.readInt()
                return Dark
            }
            override fun newArray(size: Int): Array<Dark?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }


    }
}

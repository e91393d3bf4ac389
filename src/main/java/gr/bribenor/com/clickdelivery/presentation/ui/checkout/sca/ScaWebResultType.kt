/*
 * Lists the outcomes an SCA web flow can report and lets them travel in a Parcel. Writing stores
 * the constant's name, and the creator reads it back with valueOf, so reading throws on a null or
 * unknown name. The lowercase toString text plays no part in parceling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca

import android.os.Parcel
import android.os.Parcelable

enum class ScaWebResultType : Parcelable {
    SUCCESS, ERROR, CANCEL, EXPIRE;

    override fun toString(): String {
        return when (this) {
            SUCCESS -> "success"
            ERROR -> "error"
            CANCEL -> "cancel"
            EXPIRE -> "expire"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ScaWebResultTypeCreator : Parcelable.Creator<ScaWebResultType> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ScaWebResultType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScaWebResultType> = ScaWebResultTypeCreator()
    }
}

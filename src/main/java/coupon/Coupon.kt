/*
 * Holds one coupon as an Android Parcelable value. writeToParcel writes the fields one by one, and
 * CREATOR.createFromParcel rebuilds them in the same order. Equality and hashing look only at
 * code, so two coupons with the same code but different text, flags or selection count as equal.
 */
package coupon

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
    val name: String,
    val expirationDate: String,
    val description: String?,
    val icon: String?,
    val code: String,
    val enabled: Boolean,
    val selected: Boolean,
    val validationMessage: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Coupon
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(expirationDate)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(code)
        // Booleans are written as 1 or 0, and createFromParcel reads any nonzero int back as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(validationMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            // Reads must follow the write order exactly. name, expirationDate and code use !!
            // because the constructor never lets them be null when written; the other strings may
            // come back null.
            return Coupon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one country entry and lets Android pass it through a Parcel, where writeToParcel and
 * createFromParcel must keep the same field order.
 */
package country

import android.os.Parcel
import android.os.Parcelable

data class DomainCountryCode(
    val countryFlag: String = "",
    val countryName: String = "",
    val countryCode: String = "",
    val isDefault: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryFlag)
        out.writeString(countryName)
        out.writeString(countryCode)
        // Sent as 1 or 0; createFromParcel turns any nonzero Int back into true.
        out.writeInt(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainCountryCode> = object : Parcelable.Creator<DomainCountryCode> {
            override fun createFromParcel(parcel: Parcel): DomainCountryCode {
                // Reads the fields in the order they were written; a null string would throw at
                // the !! check.
                return DomainCountryCode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DomainCountryCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}

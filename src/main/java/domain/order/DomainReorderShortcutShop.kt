/*
 * Carries an optional shop id, name and logo and writes them to a Parcel, and CREATOR rebuilds the
 * object by reading the fields in the same order. The nullable id is preceded by an int flag so
 * that a null id can be told apart from a real one.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable

data class DomainReorderShortcutShop(
    val id: Long? = null,
    val name: String? = null,
    val logo: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainReorderShortcutShop> =
            object : Parcelable.Creator<DomainReorderShortcutShop> {
                override fun createFromParcel(parcel: Parcel): DomainReorderShortcutShop =
                    DomainReorderShortcutShop(parcel)

                override fun newArray(size: Int): Array<DomainReorderShortcutShop?> =
                    arrayOfNulls(size)
            }
    }

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        parcel.readString(),
            parcel.readString(),
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the 0 flag; an id of 42, for example, writes 1 and then 42.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int = 0
}

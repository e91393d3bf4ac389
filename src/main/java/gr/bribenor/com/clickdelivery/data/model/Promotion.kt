/*
 * Holds one promotion, filled by Gson through the SerializedName keys and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the private
 * parcel constructor reads them back in that same order. Android finds the CREATOR field and calls
 * PromotionCreator, which uses that constructor.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import badge.Badge
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the parcel constructor can call this() and then overwrite each
 * field.
 */
class Promotion(
    id: Long = 0,
    title: String? = null,
    description: String? = null,
    logo: String? = null,
    tag: String? = null,
    price: Double = 0.0,
    badge: Badge? = null
) : Parcelable {
    @SerializedName("id")
    var id: Long = id

    @SerializedName("title")
    var title: String? = title

    @SerializedName("description")
    var description: String? = description

    @SerializedName("logo")
    var logo: String? = logo

    @SerializedName("tag")
    var tag: String? = tag

    @SerializedName("price")
    var price = price

    @SerializedName("badge")
    var badge: Badge? = badge


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(logo)
        out.writeString(tag)
        out.writeDouble(price)
        // writeParcelable stores the badge's class name along with its data, so a null badge can
        // also be written.
        out.writeParcelable(badge, flags)
    }

    /**
     * Constructor to use when re-constructing object
     * from a parcel
     *
     * @param parcel source parcel
     */
    private constructor(parcel: Parcel?) : this() {
        // With a null parcel, every field keeps a fallback: id 0, price 0.0 and the strings null.
        // The reads must stay in the order the writes use, or the values shift into the wrong
        // fields.
        id = parcel?.readLong() ?: 0
        title = parcel?.readString()
        description = parcel?.readString()
        logo = parcel?.readString()
        tag = parcel?.readString()
        price = parcel?.readDouble() ?: 0.0
        // Promotion's class loader is used to resolve the Badge class named in the parcel.
        badge = parcel?.readParcelable(Promotion::class.java.classLoader)
    }

    /**
     * Creates Promotion objects from a parcel
     */
    class PromotionCreator : Parcelable.Creator<Promotion> {
        override fun createFromParcel(source: Parcel?): Promotion {
            return Promotion(source)
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This field is needed for Android to be
         * able to create new objects, individually or as arrays.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Promotion> = PromotionCreator()
    }
}

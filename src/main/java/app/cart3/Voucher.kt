/*
 * A voucher that Gson fills from JSON through the SerializedName keys, and that Android components
 * pass around as a Parcel. writeToParcel and VoucherCreator must handle the fields in the same
 * order, because a Parcel has no field names. The mode is optional and is written as an int
 * presence flag followed by the enum's own parcel form. getMode hides a missing mode by returning
 * NONE.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-argument constructor leaves every field at its default, and that default stays for any
 * key absent from the JSON.
 */
class Voucher() : Parcelable {

    @SerializedName("id")
    @Expose
    var mId: Long = 0L

    @SerializedName("title")
    @Expose
    var mTitle: String? = null

    @SerializedName("description")
    @Expose
    var mDescription: String? = null

    @SerializedName("type")
    @Expose
    var mType: String? = null

    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0

    @SerializedName("mode")
    @Expose
    var mMode: VoucherMode? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @SerializedName("minimum_order_value")
    @Expose
    var minimumOrderValue: Double = 0.0

    @SerializedName("exclusions")
    @Expose
    var exclusions: ArrayList<String>? = null

    fun getMode(): VoucherMode {
        // Returns NONE both when the mode is missing and when it is explicitly none, so callers
        // cannot tell these two cases apart here.
        return if (mMode != null) mMode!! else VoucherMode.NONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.mId)
        out.writeString(this.mTitle)
        out.writeString(this.mDescription)
        out.writeString(this.mType)
        out.writeDouble(this.amount)
        // The flag tells the reader whether a mode name follows: 0 means null, 1 means a name is
        // written next.
        if (this.mMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.mMode!!.writeToParcel(out, flags)
        }
        out.writeString(this.logo)
        out.writeDouble(this.minimumOrderValue)
        // A null list is written as a null marker, which createStringArrayList turns back into
        // null.
        out.writeStringList(this.exclusions)
    }

    /**
     * VoucherCreator relies on this parameter order matching the parcel order.
     */
    constructor(
            mId: Long = 0L,
            mTitle: String? = null,
            mDescription: String? = null,
            mType: String? = null,
            amount: Double = 0.0,
            mMode: VoucherMode? = null,
            logo: String? = null,
            minimumOrderValue: Double = 0.0,
            exclusions: ArrayList<String>? = null
    ) : this() {
        this.mId = mId
        this.mTitle = mTitle
        this.mDescription = mDescription
        this.mType = mType
        this.amount = amount
        this.mMode = mMode
        this.logo = logo
        this.minimumOrderValue = minimumOrderValue
        this.exclusions = exclusions
    }

    /**
     * Gson maps the lowercase JSON strings through SerializedName, while the Parcel form uses the
     * Kotlin constant name instead.
     */
    enum class VoucherMode : Parcelable {
        @SerializedName("none")
        @Expose
        NONE,
        @SerializedName("auto")
        @Expose
        AUTO,
        @SerializedName("pickup")
        @Expose
        PICKUP,
        @SerializedName("manual")
        @Expose
        MANUAL,
        @SerializedName("auto_free_delivery")
        @Expose
        AUTO_FREE_DELIVERY;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class VoucherModeCreator : Parcelable.Creator<VoucherMode> {
            override fun createFromParcel(parcel: Parcel): VoucherMode {
                // Throws if the string is null or names no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VoucherMode?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VoucherMode> = VoucherModeCreator()
        }
    }

    class VoucherCreator : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            // Arguments are evaluated left to right, so each read lines up with the matching
            // write: id, title, description, type, amount, mode flag and mode, logo, minimum order
            // value, exclusions.
            return Voucher(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else VoucherMode.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = VoucherCreator()
    }
}

/*
 * Carries a basket's delivery cost tiers, discount and progress or snack messages decoded by Gson,
 * and flattens them into a Parcel. Each nullable Double is preceded by an int flag, 0 for null and
 * 1 for present, and the reader consumes the flag and then the value in the same order. The
 * companion CREATOR delegates to a nested creator class, building a new one on each call.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BasketBasedDeliveryCost(
    @SerializedName("current_delivery_cost")
    val currentDeliveryCost:Double? = null,
    @SerializedName("next_delivery_cost")
    val nextDeliveryCost:Double? = null,
    @SerializedName("remainder_for_next_tier")
    val remainderForNextTier:Double? = null,
    @SerializedName("current_discount")
    val currentDiscount:Double? = null,
    @SerializedName("progress_msg")
    val progressMessage:String? = null,
    @SerializedName("snack_msg")
    val snackMessage:String? = null
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Presence flag first: for currentDeliveryCost 2.5 this writes 1 then 2.5, while for
            // null it writes only 0, so the reader must not expect a double after it.
            if (currentDeliveryCost == null) writeInt(0) else {
                writeInt(1)
                writeDouble(currentDeliveryCost)
            }
            if (nextDeliveryCost == null) writeInt(0) else {
                writeInt(1)
                writeDouble(nextDeliveryCost)
            }
            if (remainderForNextTier == null) writeInt(0) else {
                writeInt(1)
                writeDouble(remainderForNextTier)
            }
            if (currentDiscount == null) writeInt(0) else {
                writeInt(1)
                writeDouble(currentDiscount)
            }
            writeString(progressMessage)
            writeString(snackMessage)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketBasedDeliveryCost> {
        class BasketBasedDeliveryCostCreator : Parcelable.Creator<BasketBasedDeliveryCost> {
            /**
             * Kotlin evaluates arguments left to right, so each readInt flag is followed directly
             * by its readDouble, matching the write order.
             */
            override fun createFromParcel(parcel: Parcel) = BasketBasedDeliveryCost(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<BasketBasedDeliveryCost>(size)
        }

        /**
         * Both overrides create a fresh BasketBasedDeliveryCostCreator per call, and that class
         * holds no state.
         */
        override fun newArray(size: Int): Array<BasketBasedDeliveryCost?> {
            return BasketBasedDeliveryCostCreator().newArray(size)
        }

        override fun createFromParcel(parcel: Parcel): BasketBasedDeliveryCost {
           return BasketBasedDeliveryCostCreator().createFromParcel(parcel)
        }
    }
}

/*
 * Bundles an order, its rating and the screen the event came from, so they can be passed between
 * Android components as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import rating.Rating

/**
 * Review Info
 *
 * @property orderInfo: [OrderInfo]
 * @property rating: [Rating]
 * @property eventOrigin: [TrackingScreen]
 */

data class ReviewInfo(
    val orderInfo: OrderInfo,
    val rating: Rating,
    val eventOrigin: TrackingScreen
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is written inline without a class name, so the reader must call
        // OrderInfo.CREATOR at this same position.
        orderInfo.writeToParcel(out, flags)
        out.writeParcelable(rating, flags)
        // The screen is stored by its enum name, and valueOf throws if that name no longer matches
        // a constant.
        out.writeString(eventOrigin.name)
    }

    class ReviewInfoCreator : Parcelable.Creator<ReviewInfo> {
        /**
         * The reads follow the write order: order, rating, then screen. A null rating throws at
         * !!.
         */
        override fun createFromParcel(source: Parcel) =
            ReviewInfo(
                OrderInfo.CREATOR.createFromParcel(source),
                source.readParcelable(ReviewInfo::class.java.classLoader)!!,
                TrackingScreen.valueOf(source.readString()!!)
            )

        override fun newArray(size: Int): Array<ReviewInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfo> = ReviewInfoCreator()
    }
}

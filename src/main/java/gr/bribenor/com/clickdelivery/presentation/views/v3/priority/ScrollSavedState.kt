/*
 * Carries a horizontal scroll offset through view state saving. The superclass state is parceled
 * first and scrollX second as one int. The private parcel constructor reads in the same order, so
 * writes and reads must stay matched.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class ScrollSavedState : View.BaseSavedState {
    /**
     * Stays 0 when built from a super state until the owner sets it.
     */
    var scrollX: Int = 0

    constructor(parcelable: Parcelable?) : super(parcelable)

    private constructor(parcel: Parcel) : super(parcel) {
        scrollX = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(scrollX)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScrollSavedState> {
        override fun createFromParcel(parcel: Parcel): ScrollSavedState = ScrollSavedState(parcel)
        override fun newArray(size: Int): Array<ScrollSavedState?> = arrayOfNulls(size)
    }
}

/*
 * Holds a button's action type and URI, mapped by Gson and parcelable. Its fields are written
 * straight into the caller's Parcel, so Action reads them back in the middle of its own data.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonAction(
    @SerializedName("type")
    var customActionType: CustomActionType? = null,
    @SerializedName("uri")
    var customUri: String? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is a 0 or 1 flag, then the type's enum name only after a 1, then the URI string,
     * which may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (customActionType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(customActionType?.name)
        }
        out.writeString(customUri)
    }

    class ButtonActionCreator : Parcelable.Creator<ButtonAction> {
        override fun createFromParcel(parcel: Parcel): ButtonAction {
            // Reads in write order; the flag decides whether a name string follows.
            return ButtonAction(
                if (parcel.readInt() != 0) CustomActionType.valueOf(parcel.readString()!!) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ButtonAction?> {
            return arrayOfNulls<ButtonAction>(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonAction> = ButtonActionCreator()
    }

}

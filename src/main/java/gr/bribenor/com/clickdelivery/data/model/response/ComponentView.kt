/*
 * Describes a status screen: its type, title, subtitle, an animation resource id and an optional
 * list of actions. Gson reads it from JSON, and it is passed on as a Parcelable. writeToParcel and
 * ComponentViewCreator share one layout, so a field added to one must be added to the other at the
 * same position.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ComponentView(
    @SerializedName("type")
    var componentViewStatusType: ComponentViewStatusType? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subTitle: String? = null,
    internal var lottieRes: Int = assets.LottieAssets.ORDER_TIME_OUT_LOTTIE,
    @SerializedName("actions")
    var actionList: List<Action?>? = null

): Parcelable{
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        if (componentViewStatusType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(componentViewStatusType?.name)
        }
        out.writeString(title)
        out.writeString(subTitle)
        out.writeInt(lottieRes)
        // A null list writes a single 0, while an empty list writes 1 and a size of 0, so the two
        // stay distinct after reading.
        if (actionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actionList?.let {
                // The size comes first so the reader knows how many flagged elements to loop over.
                // For a list [a, null] the output is 1, 2, then 1 and a's fields, then 0.
                out.writeInt(actionList!!.size)
                for (action in actionList!!) {
                    if (action == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        action.writeToParcel(out, flags)
                    }
                }
            }!!
        }
    }

    class ComponentViewCreator: Parcelable.Creator<ComponentView> {
        override fun createFromParcel(parcel: Parcel): ComponentView {
            return ComponentView(
                if (parcel.readInt() != 0) ComponentViewStatusType.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    // Each element is preceded by a flag telling whether it is present
                    val size = parcel.readInt()
                    // The list is presized to the count read just before.
                    val list = ArrayList<Action?>(size)
                    for (i in 0 until size) {
                        list.add(if (parcel.readInt() != 0) Action.CREATOR.createFromParcel(parcel) else null)
                    }
                    list
                } else null
            )
        }

        override fun newArray(size: Int): Array<ComponentView?> {
            return arrayOfNulls<ComponentView>(size)
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentView> = ComponentViewCreator()
    }
}

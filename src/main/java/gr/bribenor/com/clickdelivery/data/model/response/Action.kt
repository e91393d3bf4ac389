/*
 * Gson maps this action entry from JSON, and it can also travel through Android Parcels.
 * writeToParcel and ActionCreator must keep the same order: a presence flag then the component
 * type's enum name, then the title, then a presence flag then the nested ButtonAction's own
 * fields.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("component")
    var componentActionType: ComponentActionType? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("action")
    var buttonAction: ButtonAction? = null

): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (componentActionType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by name, which createFromParcel turns back into a value with
            // valueOf.
            out.writeString(componentActionType?.name)
        }
        out.writeString(title)
        if (buttonAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // ButtonAction writes inline with no length prefix, so the reader must call
            // ButtonAction.CREATOR at exactly this point.
            buttonAction?.writeToParcel(out, flags)
        }
    }

    class ActionCreator : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(
                if (parcel.readInt() != 0) ComponentActionType.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) ButtonAction.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return Array(size) { null  }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }
}

/*
 * Holds one offer tier together with the cart product picked for it, as component data that can
 * travel between Android components in a Parcel. writeToParcel and CREATOR.createFromParcel must
 * write and read the fields in the same order.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import app.cart3.CartProduct
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import offer.OfferTier

data class OfferTierProductModel(
    override val uuid: String,
    override var parent: String?,
    override val tooltip: ViewTooltip?,
    val tierModel: OfferTier,
    var product: CartProduct?
) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

    /**
     * Equality and hashing are delegated to ComponentDataModel instead of the data class's
     * generated versions over all five constructor fields.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(parent)
        // A 0 or 1 flag comes before the tooltip so the reader knows whether a tooltip body
        // follows. createFromParcel checks the same flag.
        if (tooltip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tooltip.writeToParcel(out, flags)
        }
        out.writeParcelable(tierModel, flags)
        out.writeParcelable(product, flags)
    }

    companion object CREATOR : Parcelable.Creator<OfferTierProductModel> {
        override fun createFromParcel(parcel: Parcel): OfferTierProductModel {
            // Reads fields in write order: uuid, parent, tooltip flag and body, tier, then
            // product. uuid and tier are asserted non-null, while product may stay null.
            return OfferTierProductModel(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ViewTooltip.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<OfferTier>(OfferTierProductModel::class.java.classLoader)!!,
                parcel.readParcelable(OfferTierProductModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OfferTierProductModel?> {
            return arrayOfNulls(size)
        }
    }
}

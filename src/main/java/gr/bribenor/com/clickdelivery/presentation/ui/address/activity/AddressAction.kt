package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddressAction : Parcelable {
    @Parcelize
    data class Add(val showBackButton: Boolean,
                   val navigateToExploreShops: Boolean,
                   val shopProfileFlow: Boolean = false) : AddressAction()

    @Parcelize
    data class Edit(val address: Address?, val showEditPin: Boolean) : AddressAction()

    @Parcelize
    object ResetAction : AddressAction()

    @Parcelize
    object CloseAction : AddressAction()

    /**
     * Both fields may be null, so an action with no shop and no addresses is valid.
     */
    @Parcelize
    data class Select(val shopId: Long? = null, val addresses: ArrayList<Address>? = null) : AddressAction()

    @Parcelize
    data class EditPin(val address: Address) : AddressAction()

    @Parcelize
    data class Confirm(val address: Address) : AddressAction()
}

/*
 * Models the address screen's commands as a sealed set of parcelable cases, each holding only its
 * own data, so a command can travel in a Bundle and a when over it can be exhaustive.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddressAction : Parcelable {
    @Parcelize
    data class AddAction(val showBackButton: Boolean,
                   val navigateToExploreShops: Boolean,
                   val shopProfileFlow: Boolean = false) : AddressAction()

    @Parcelize
    data class EditAction(val address: Address?, val showEditPin: Boolean) : AddressAction()

    @Parcelize
    object ResetAction : AddressAction()

    @Parcelize
    object CloseAction : AddressAction()

    /**
     * Both fields default to null, so a bare SelectAction() is valid.
     */
    @Parcelize
    data class SelectAction(val shopId: Long? = null, val addresses: ArrayList<Address>? = null) : AddressAction()

    @Parcelize
    data class EditPinAction(val address: Address) : AddressAction()

    @Parcelize
    data class ConfirmAction(val address: Address) : AddressAction()
}

/*
 * Routes an address screen by the AddressAction it is started with, then uses that same action to
 * decide what to do with addresses that come back from its child screens. init stores the action
 * and hands it to handleAction, which turns it into one navigation call on the view.
 * onAddressCompleted, onAddressSaved and onAddressSelected all branch on the stored action to
 * choose whether to persist the address through the interactor, return it as the activity result,
 * refresh the list or finish. init should run before those callbacks, or they see the default
 * ResetAction.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import address.Address

class AddressActionPresenter(interactor: AddressActivityInteractorImpl) :
    BasePresenterImpl<AddressView, AddressActivityInteractor>(interactor),
    AddressActivityPresenter {
    /**
     * Only a non-null argument to init replaces this value, and every callback reads it.
     */
    private var action: AddressAction = AddressAction.ResetAction

    private fun handleAction(action: AddressAction) {
        when (action) {
            is AddressAction.AddAction -> {
                view?.goToAddressInput(action.showBackButton)
            }
            is AddressAction.EditAction -> {
                val address = action.address
                // An EditAction without an address has nothing to show, so the activity closes
                // instead of opening details.
                if (address == null) {
                    view?.finishActivity()
                } else {
                    view?.goToAddressDetails(address, action.showEditPin)
                }
            }
            is AddressAction.SelectAction -> {
                // A logged-out user is sent to address input with the back button shown, not to
                // the list. A null shopId falls back to the interactor's default shop.
                if (interactor.isUserLoggedIn) {
                    val shopId = action.shopId ?: interactor.defaultShopId
                    view?.goToAddressList(shopId, action.addresses)
                } else {
                    view?.goToAddressInput(true)
                }
            }
            is AddressAction.EditPinAction -> {
                view?.goToAddressMapVerification(action.address)
            }
            AddressAction.CloseAction -> {
                view?.goToAddressList()
            }
            is AddressAction.ConfirmAction -> {
                view?.goToAddressMap(action.address, true)
            }
            else -> {
                view?.finishActivity()
            }

        }
    }

    /**
     * With withResult true, the address is also handed back as the activity result before the
     * interactor persists it.
     */
    private fun updateAddress(address: Address, withResult: Boolean) {
        if (withResult) {
            view?.setResult(address)
        }
        interactor.updateAddress(address)
    }

    override fun init(action: AddressAction?) {
        // If init is called again with null, the action already stored is replayed.
        if (action != null) {
            this.action = action
        }
        handleAction(this.action)
    }

    override fun onAddressCompleted(address: Address) {
        // Add, Select and Confirm hand over to onAddressSelected, and Close only refreshes the
        // list. For any other action, the address is returned and the screen closed only for a
        // logged-in user; otherwise nothing happens.
        when (action) {
            is AddressAction.AddAction, is AddressAction.SelectAction, is AddressAction.ConfirmAction -> {
                onAddressSelected(address)
            }
            AddressAction.CloseAction -> {
                view?.refreshAddresses()
            }
            else -> {
                if (interactor.isUserLoggedIn) {
                    view?.apply {
                        setResult(address)
                        finishActivity()
                    }
                }
            }
        }
    }

    override fun onAddressSaved(address: Address) {
        // If the saved address is the one currently selected, the interactor's copy is refreshed
        // so it does not go stale.
        if (interactor.selectedAddress?.id == address.id)
            interactor.updateAddress(address, false)

        // The edit flow returns the saved address and closes. Every other flow stays open and only
        // updates the view.
        if (action is AddressAction.EditAction) {
            view?.apply {
                setResult(address)
                finishActivity()
            }
        } else {
            view?.updateAddress(address)
        }

    }

    override fun onAddressSelected(address: Address) {
        when (action) {
            is AddressAction.AddAction, is AddressAction.ConfirmAction -> {
                //Set user's address
                updateAddress(address, false)
                // Only AddAction carries these flags. For ConfirmAction, both safe casts yield
                // null, so it always falls through to setting the result and finishing.
                if ((action as? AddressAction.AddAction)?.navigateToExploreShops == true) {
                    view?.goToExploreShops()
                } else {
                    //Shop profile flow
                    if ((action as? AddressAction.AddAction)?.shopProfileFlow == true)
                        interactor.updateServingShop(null, false)

                    view?.setResult(address)
                    view?.finishActivity()
                }
            }
            AddressAction.CloseAction -> {
                updateAddress(address, false)
                view?.goToExploreShops()
            }
            is AddressAction.SelectAction -> {
                //Set user's address
                updateAddress(address, true)
                // The explicit cast is needed because action is a mutable property, so Kotlin
                // cannot smart-cast it. The serving shop is updated with the address's isServed
                // flag.
                val shopId = (action as AddressAction.SelectAction).shopId ?: interactor.defaultShopId
                interactor.updateServingShop(shopId, address.isServed)

                view?.finishActivity()
            }
            else -> {}
        }
    }
}

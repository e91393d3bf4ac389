/*
 * Bridges the address screen to user and cart state: the getters read through UserUseCase and
 * CartUseCase on every access, and the update methods write the chosen address or the shop serving
 * flag back into the cart, then announce the session change.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import app.cart3.DomainShopInfo
import app.cart3.RestaurantDataCache
import org.greenrobot.eventbus.EventBus

class AddressActivityInteractorImpl(
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase
) : AddressActivityInteractor {

    override val selectedAddress: Address?
        get() = cartUseCase.selectedAddress()

    override val isUserLoggedIn: Boolean
        get() = userUseCase.isUserLoggedIn()

    /**
     * Example: a non-chain viewing shop with id 42 yields 42, while a chain shop or no viewing
     * shop yields -1.
     */
    override val defaultShopId: Long
        get() {
            val viewingShop: RestaurantDataCache? = cartUseCase.viewingShop
            val info: DomainShopInfo? = viewingShop?.info
            return if (info != null && !info.isChainModel()) {
                info.id
            } else -1
        }

    override fun updateAddress(address: Address, notifyProfile: Boolean) {
        cartUseCase.setSelectedAddress(address, notifyProfile)
    }

    override fun updateServingShop(shopId: Long?, notifyProfile: Boolean) {
        // The flag is true only when notifyProfile is set and isShopServing holds.
        val servingShop = isShopServing(shopId) && notifyProfile
        cartUseCase.setViewingShopServing(servingShop)
        // Sticky posting keeps the last SessionInfo for subscribers that register afterwards.
        EventBus.getDefault().postSticky(SessionInfo(true))
    }

    // A missing shop id counts as -1, which never serves.
    private fun isShopServing(shopId: Long?): Boolean {
        // Elvis binds tighter than != and &&, so this reads viewingShop != null && (shopId ?: -1L)
        // != -1L.
        return cartUseCase.viewingShop != null && shopId ?: -1L != -1L
    }
}

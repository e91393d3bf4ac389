/*
 * Backs the shop screen with cart and shop queries built on the cart use case and a key-value data
 * storage. Several checks read the cart's viewing shop, so once it is cleared, grid detection and
 * the weighted-items check return false. The suggestion and weighted-items methods return a Single
 * that runs on an RxJava scheduler. The weighted-items check also records shop keys in storage, so
 * a shop is reported only until its key is stored.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import app.lifecycle.Detachable
import app.cart3.CartProduct
import app.cart3.ShopViewType
import app.search.model.MenuItem
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import domain.order.OrderStep
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import product.Product
import reminders.Reminder

class ShopInteractorImpl(
    private val cartUseCase: CartUseCase,
    private val storageRepository: DataStorage
) : ShopInteractor {

    private fun getCartProductPosition(cartProduct: CartProduct): Int {
        return cartUseCase.getCartItems().indexOfFirst { item -> (item as? CartProduct)?.isEqual(cartProduct) == true }
    }

    /**
     * Returns true if the viewing shop has grid view style
     */
    private fun isGridShop(): Boolean {
        // A null shop, info or view gives false, so a shop without view data counts as non-grid.
        return cartUseCase.viewingShop?.info?.view?.type == ShopViewType.GRID
    }

    override fun clearViewingShop() {
        cartUseCase.viewingShop = null
    }

    override fun getFlowable(cartItem: MenuItem?, index: Int) =
        cartUseCase.getFlowable(cartItem, index)


    override fun getRecentCartProducts(code: String): List<CartProduct> {

        // With quick add off, the use case is not queried and callers get an empty list.
        if (!CartManager.getInstance().isQuickAddEnabled) {
            return emptyList()
        }

        return cartUseCase.getRecentCartProducts(code)
    }

    override fun getShouldShowWeightedItemsDialog(): Single<Boolean> {

        // The key prefers the chain slug, then the chain name, then the shop id as text. For
        // example, a null slug and name with id 42 gives "42". Without shop info the check returns
        // false at once.
        val shopKey = cartUseCase.viewingShop?.info?.let { shopInfo ->
            shopInfo.chain.slug ?: shopInfo.chain.name ?: shopInfo.id.toString()
        } ?: return Single.just(false)

        // Storage is read only when some cart product is sold by weight.
        val shouldCheckForDialog = cartUseCase.getCartProducts().any { it.isSoldByWeight }
        if (!shouldCheckForDialog) {
            return Single.just(false)
        }

        // The read runs on the io scheduler on each subscription, so a later subscription returns
        // false once the key is saved.
        return Single.fromCallable {

            // A missing stored list counts as empty, so the first weighted check for any shop
            // shows the dialog.
            val informedShopKeys =
                storageRepository.loadObjectData("pref_key_weighted_items_informed_shop_keys",
                                                 object : TypeToken<List<String>>() {}) ?: emptyList()

            val shouldShowDialog = !informedShopKeys.contains(shopKey)
            // Keys are saved only when absent, so this path adds no duplicates.
            if (shouldShowDialog) {
                saveShopKey(shopKey, informedShopKeys)
            }

            return@fromCallable shouldShowDialog

        }.subscribeOn(Schedulers.io())
    }

    override fun getSuggestedProductType(product: Product, reminder: Reminder?): Single<ReminderItem> {

        return Single.fromCallable {

            // Grid shops always get product details. The cart is searched only for quick-add
            // products, and a found cart product turns on edit mode.
            if (isGridShop()) {

                val cartProduct = if (product.isQuickAdd) {
                    cartUseCase.getCartProductForItemCode(product.code)
                } else {
                    null
                }

                return@fromCallable ReminderItem.ProductDetails(
                    code = product.code,
                    slug = product.slug,
                    cartProduct = cartProduct,
                    editMode = cartProduct != null,
                    reminderContainerId = reminder?.id)
            }

            // Non-grid quick-add products get the quick-add item, in edit mode only if the code is
            // already in the cart.
            if (product.isQuickAddItem) {
                val cartProduct = cartUseCase.getCartProductForItemCode(product.code)

                return@fromCallable ReminderItem.QuickAdd(
                    product = product,
                    cartProduct = cartProduct,
                    isInEditMode = cartProduct != null,
                    reminderContainerId = reminder?.id)
            }

            // Any other product gets plain details with no cart product, plus the popular image
            // URL that the grid branch omits.
            return@fromCallable ReminderItem.ProductDetails(
                    code = product.code,
                    slug = product.slug,
                    cartProduct = null,
                    editMode = false,
                    reminderContainerId = reminder?.id,
                    popularImageUrl = product.popularImageUrl
                )
        }
        .subscribeOn(Schedulers.computation())

    }

    override fun removeFlowable(cartItem: MenuItem?, index: Int) {
        cartUseCase.removeFlowable(cartItem, index)
    }

    override fun setShopProfileOrderStep() {
        cartUseCase.setOrderStep(OrderStep.SHOP_PROFILE)
    }

    override fun detach() {
        Detachable.DetachHelper.detach(this)
    }

    private fun saveShopKey(shopKey: String, informedShopKeys: List<String>) {
        val mutableList = informedShopKeys.toMutableList()
        // The newest key goes first, so trimming drops the oldest. For example, 100 stored keys
        // plus a new one make 101, and the last is cut.
        mutableList.add(0, shopKey)

        val sizedList = mutableList.take(INFORMED_SHOP_KEYS_LIMIT)
        storageRepository.saveObjectData("pref_key_weighted_items_informed_shop_keys", sizedList)
    }

    companion object {
        private const val INFORMED_SHOP_KEYS_LIMIT = 100
    }

}

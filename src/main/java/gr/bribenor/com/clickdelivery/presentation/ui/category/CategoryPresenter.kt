/*
 * Drives a shop category screen. With no category id it shows a header and a three-column grid of
 * the viewing shop's top-level categories. With an id it loads that category and shows a skeleton
 * placeholder, a title header and one row per subcategory, while header components are fetched in
 * parallel and swapped into the placeholder. fetchSubCategories is the entry point: it stores the
 * id so observeOnViewingShop can rebuild the screen, and it starts at most one live
 * cart-validation subscription. Every subscription is added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category

import app.cart3.CartValidationState
import app.cart3.CategoryModel
import app.lifecycle.DetachableImpl
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import logging.Logger
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuCategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.TextHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import ui.component.SkeletonType

class CategoryPresenter(
    private val addressUseCase: AddressUseCase,
    private val shopUseCase: ShopUseCase,
    private val cartUseCase: CartUseCase
) : BasePresenterImpl<CategoryView, DetachableImpl>(
    DetachableImpl()
),
    CategoryListMvpPresenter {

    companion object {
        /**
         * observeCategories gives the skeleton placeholder this uuid, and observeNmrComponents
         * uses it to find that placeholder through replaceComponent, so both sides must use the
         * same value.
         */
        const val COMPONENTS_IDENTIFIER = "components_identifier"
    }

    private var category: CategoryModel? = null
    /**
     * Null means the address list has not been fetched yet. It is set only in doOnSuccess, which
     * runs after onErrorReturn, so a failed lookup is cached as false and never retried.
     */
    private var emptyAddresses: Boolean? = null

    /**
     * Stored so observeOnViewingShop can re-run fetchSubCategories with the same id, including
     * null for the all-categories grid.
     */
    private var selectedCategoryId: String? = null

    /**
     * Held apart from compositeDisposable's other entries so observeCart can tell whether its
     * subscription is still live.
     */
    private var cartValidationDisposable: Disposable? = null

    /**
     * Checked in order: a selected address gives false with no request; then the cached value;
     * only after that the network lookup.
     */
    private fun getEmptyAddressesObservable(): Single<Boolean> {
        return if (cartUseCase.selectedAddress() != null) {
            Single.just(false)
        } else if (emptyAddresses != null) {
            Single.just(emptyAddresses!!)
        } else {
            addressUseCase.getAddressList(null)
                .map { it.isEmpty() }
                .onErrorReturn { false }
                .doOnSuccess { emptyAddresses = it }
        }
    }

    private fun getOffersAreDisabled(): Boolean {
        return cartUseCase.offersAreDisabled()
    }

    private fun showAllCategories() {
        val categoryList = ArrayList<ComponentDataModel>().apply {
            add(
                TextHeaderViewHolder.TextHeaderDataModel(
                    resourceText = StringResources.groceries_categories_title_new
                )
            )
        }
        // Null when there is no viewing shop or catalog, and then only the title header is shown.
        val categories = cartUseCase.viewingShop?.catalog?.getCategories(cartUseCase.offersAreDisabled())
        // Rows of three; a short last row is padded with empty cells
        val chunkedCategories = categories?.chunked(3) {
            // Worked example: 7 categories chunk into rows of 3, 3 and 1, and the last row gets
            // two nulls. The grid then gets three models with verticalPosition 0 to 2 and
            // categoryRowsCount 3.
            ArrayList<CategoryModel?>(it).apply {
                if (it.size < 3) {
                    repeat(3 - it.size) {
                        add(null)
                    }
                }
            }
        }

        chunkedCategories?.forEachIndexed { index, it ->
            categoryList.add(
                CategoryGridViewHolder.CategoryGridModel(
                    items = it,
                    verticalPosition = index,
                    categoryRowsCount = chunkedCategories.size
                )
            )
        }
        // A null toolbar title is used for the all-categories grid, while observeCategories passes
        // the category name.
        view?.setupToolbar(null)
        view?.showComponents(categoryList)
    }


    /**
     * With an id, the component request and the category request run at the same time. observeCart
     * is called on every fetch but subscribes only once while its subscription is live.
     */
    override fun fetchSubCategories(selectedCategoryId: String?) {
        this.selectedCategoryId = selectedCategoryId
        if (selectedCategoryId != null) {
            observeNmrComponents(selectedCategoryId)
            observeCategories(selectedCategoryId)
        } else {
            showAllCategories()
        }
        observeCart()
    }

    private fun observeCart() {
        // A null or disposed subscription leads to a new one. Because it is also added to
        // compositeDisposable, clearing that resets this guard.
        if (cartValidationDisposable?.isDisposed == false) return
        cartValidationDisposable = cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e(it)
                },
                onNext = {
                    when (it) {
                        // Only LOADING shows the loading state. FAILED, SUCCESS and ERROR_PRODUCTS
                        // all send the same update event, and any other state is ignored.
                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        CartValidationState.FAILED -> {
                            view?.onCartValidationUpdateEvent()
                        }
                        CartValidationState.SUCCESS -> {
                            view?.onCartValidationUpdateEvent()
                        }
                        CartValidationState.ERROR_PRODUCTS -> {
                            view?.onCartValidationUpdateEvent()
                        }
                        else -> {

                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun observeCategories(selectedCategoryId: String) {
        // The skeleton is turned on at subscription and off after success or error.
        shopUseCase.getCategoryModel(selectedCategoryId)
            .doOnSubscribe { view?.enableSkeleton(true) }
            .doAfterTerminate { view?.enableSkeleton(false) }
            .subscribeBy(
                onError = {
                    showError()
                },
                onSuccess = { category ->
                    this.category = category
                    if (category.getCategories(getOffersAreDisabled()).isEmpty()) {
                        showError()
                        return@subscribeBy
                    }

                    val categoryListComponentIds = ArrayList<ComponentDataModel>().apply {
                        // Goes first so observeNmrComponents can replace it in place with the
                        // fetched header components.
                        add(
                            SkeletonView.DataModel(
                                uuid = COMPONENTS_IDENTIFIER,
                                type = SkeletonType.PLACEHOLDER,
                                layoutType = LayoutType.UNKNOWN
                            )
                        )
                        add(ActionHeaderView.DataModel(title = category.name))
                        addAll(category.getCategories(getOffersAreDisabled()).map {
                            MenuCategoryViewHolder.CategoryDataModel(
                                category = it
                            )
                        })
                    }

                    view?.setupToolbar(category.name)
                    view?.showComponents(categoryListComponentIds)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun getDeliveryTiers() {
        // tag comes from the base presenter. The loading indicator covers the whole request, and
        // errors are only logged.
        shopUseCase.getDeliveryTiersCostCommand(tag)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { Logger.f(it, "Could not get delivery tiers cost") },
                onSuccess = {
                    view?.executeCommands(it)
                }
            ).addTo(compositeDisposable)
    }

    override fun handleSelectedCategory(selectedCategoryId: String) {
        // The loaded category is searched first, and only subcategories visible under the current
        // offers setting can match.
        val subCategory = category?.getCategories(getOffersAreDisabled())?.firstOrNull { it.code == selectedCategoryId }
        if (subCategory != null) {
            if (subCategory.shouldOpenCategoryList(getOffersAreDisabled())) {
                // The return sits inside view?.let, so with no view attached, control falls
                // through to the fetch path below.
                view?.let {
                    it.openCategoryListFragment(subCategory.code)
                    return
                }
            } else {
                // Stays false when the view is gone or, for a leaf subcategory, when the loaded
                // category has no code. Either case ends in showError.
                var successful = false
                // Leaf subcategory: opens explore with the top category as parent. Otherwise
                // explore opens on this subcategory with its first child selected, for example
                // parent "A1" with first child "A1a".
                if (subCategory.getCategories(getOffersAreDisabled()).isEmpty()) {
                    category?.code?.let { topCategoryCode ->
                        view?.let {
                            it.openExploreCategoryFragment(topCategoryCode, subCategory.code)
                            successful = true
                        }
                    }
                } else {
                    subCategory.getCategories(getOffersAreDisabled()).firstOrNull()?.code?.let { subSubCategoryCode ->
                        view?.let {
                            it.openExploreCategoryFragment(subCategory.code, subSubCategoryCode)
                            successful = true
                        }
                    }
                }
                if (!successful) {
                    showError()
                }
                return
            }
        }

        // Not resolved from the loaded category: fetch it, open it and track the click
        shopUseCase.getCategoryModel(selectedCategoryId)
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    view?.openExploreCategoryFragment(null, selectedCategoryId)
                },
                onSuccess = { categoryModel ->
                    val offersAreDisabled = cartUseCase.offersAreDisabled()
                    if (categoryModel.shouldOpenCategoryList(offersAreDisabled)) {
                        // Here the parent is null, unlike the resolved path, which passes a parent
                        // code.
                        view?.openCategoryListFragment(categoryModel.code)
                    } else {
                        view?.openExploreCategoryFragment(null, categoryModel.code)
                    }

                    val viewingShop = shopUseCase.getShopProfileDataModel()?.shop

                    val indexOfSelectedCategory = viewingShop
                        ?.catalog
                        ?.getCategories(offersAreDisabled)
                        ?.indexOfFirst {
                            // The index is taken from the shop profile's catalog and is -1 when
                            // there is no shop or no match. The value is only used for tracking.
                            it.code == categoryModel.code
                        } ?: -1

                    onCategoryClicked(categoryModel.name, indexOfSelectedCategory)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Posts nothing when no shop profile is available. A missing category name or shop title is
     * sent as an empty string.
     */
    private fun onCategoryClicked(categoryName: String?, position: Int) {
        shopUseCase.getShopProfileDataModel()?.shop?.let {
            EventBus.getDefault().post(
                CategoryClickedEvent(
                    categoryName = categoryName ?: "",
                    categoryIndex = position,
                    shopId = it.info.id,
                    shopName = it.info.title ?: "",
                    vertical = it.info.vertical,
                    screenType = "view_all_categories"
                )
            )
        }
    }

    private fun showError() {
        // The skeleton is turned off first so it is not left over the error state.
        view?.enableSkeleton(false)
        view?.onError()
    }

    private fun observeNmrComponents(categoryCode: String) {
        // A null cart() skips the whole chain, and the placeholder then stays in place.
        cartUseCase.cart()
            ?.flatMap {
                shopUseCase.getShopProfileHeaderComponents(it, categoryCode)
            }
            ?.flatMap { shopProfileHeaderComponentsDataModel ->
                view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(shopProfileHeaderComponentsDataModel)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    Logger.f(it, "Could not fetch NMR components for category code: $categoryCode")
                },
                onSuccess = {
                    view?.getDelegateForViewCallbacks()?.replaceComponent(COMPONENTS_IDENTIFIER, it)
                    if (it.isNotEmpty()) {
                        // The screen scrolls to the top only when real components replaced the
                        // placeholder.
                        view?.scrollToTop()
                    }
                }
            )
            ?.addTo(compositeDisposable)
    }

    /**
     * Each shop emission rebuilds the screen for the last selected id and refreshes the
     * cart-validation display.
     */
    override fun observeOnViewingShop() {
        cartUseCase.observeOnViewingShop()
            .subscribeBy(
                onError = { Logger.e(it) },
                onNext = {
                    fetchSubCategories(selectedCategoryId)
                    view?.enableSkeleton(false)
                    view?.onCartValidationUpdateEvent()
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onSmallOrderFeeInfoClicked() {
        // The fee is read from the cart each time the info is clicked.
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(smallOrderFee = cartUseCase.getSmallOrderFee())
        )
    }

    override fun refreshPanelView(isLoading: Boolean) {
        // The address-emptiness flag is the second argument to the panel model, and the other
        // arguments are fixed.
        getEmptyAddressesObservable()
            .flatMap {
                shopUseCase.getShopBottomPanelDataMapModel(isLoading, it, false, null)
            }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                },
                onSuccess = {
                    view?.updatePanelMapModel(it)
                }
            )
            .addTo(compositeDisposable)
    }
}

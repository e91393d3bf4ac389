/*
 * Builds the component list for the account screen and keeps it up to date. createAdapterItems
 * puts the header first, then login-dependent menu rows, then generic and developer rows, and
 * hands the list to the view. init drops earlier subscriptions. For a logged-in user it loads
 * loyalty banners, turns them into components through the view's delegate, and sends them to the
 * "HEADER" and "PLACEHOLDER" slots. It also reloads provisioning, and the payment methods row
 * depends on the provisioning that SessionManager holds when the rows are built.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.HeaderDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.ListUserAccountItemView
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.PlaceHolderDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.payment.PaymentMethodStatus

class UserAccountPresenter(interactor: AccountInteractorImpl) : BasePresenterImpl<AccountView, AccountInteractor>(interactor), AccountPresenter {

    companion object {
        /**
         * Sorts by rank in ascending order, and compareValues puts a null rank before any non-null
         * one. Here it only sorts the header group, where every rank is already non-null and
         * negative.
         */
        private class RankComparator : Comparator<ComponentDataModel> {
            override fun compare(o1: ComponentDataModel, o2: ComponentDataModel): Int {
                return compareValues(o1.rank, o2.rank)
            }
        }
    }

    /**
     * The unread count goes into the row as given, so null is passed through as null.
     */
    private fun getNotificationView(inboxUnreadNotifications: Int?): ListUserAccountItemView.DataModel =
        ListUserAccountItemView.DataModel(
            "NOTIFICATIONS",
            StringResources.drawer_notification_center,
            Drawables.icon_notify,
            notifications = inboxUnreadNotifications,
            itemCategory = AccountMenuOption.NOTIFICATIONS
        )


    /**
     * Runs only for a logged-in user. For a logged-out user nothing is subscribed, so the slots
     * keep whatever createAdapterItems placed there.
     */
    private fun observeComponents() {
        if (interactor.isUserLoggedIn()) {
            // If the view or its delegate is gone when the banners arrive, the error(...) inside
            // flatMap becomes an onError and is only logged. Results switch to the main thread
            // before they touch the view.
            interactor
                .getLoyaltyBanners()
                .flatMap { response ->
                    view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(response)
                        ?: error("getDelegateForViewCallbacks() == null")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.e(it)
                    },
                    onSuccess = { components: List<ComponentDataModel> ->
                        // Components with a negative rank go to the header, all others to the placeholder
                        val result = components.fold(
                            initial = Pair(mutableListOf<ComponentDataModel>(), mutableListOf<ComponentDataModel>()),
                            operation = { (header, placeHolder), element ->
                            val rank = element.rank
                            if (rank != null && rank < 0) header.add(element) else placeHolder.add(element)
                            Pair(header, placeHolder)
                        })

                        view?.getDelegateForViewCallbacks()?.replaceComponent("HEADER", result.first.sortedWith(RankComparator()))
                        view?.getDelegateForViewCallbacks()?.replaceComponent("PLACEHOLDER", result.second)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * The view is refreshed whether the request succeeds or fails, and on failure only the message
     * is logged.
     */
    private fun refreshProvisioning() {
        interactor.getProvisioning()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.log("Provisioning update failed, msg : " + it.message)
                    view?.refresh()
                },
                onSuccess = {
                    view?.refresh()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun userAccountGenericItems(): List<ListUserAccountItemView.DataModel> =
        listOf(
            ListUserAccountItemView.DataModel(
                "ABOUT",
                StringResources.about_title,
                Drawables.ic_about_brand_logo,
                itemCategory = AccountMenuOption.ABOUT
            ),
            ListUserAccountItemView.DataModel(
                "CONTACT",
                StringResources.drawer_contact,
                Drawables.ic_chat_contact,
                itemCategory = AccountMenuOption.CONTACT
            ),
            ListUserAccountItemView.DataModel(
                "LANGUAGE_AND_SETTINGS",
                StringResources.drawer_language_and_settings,
                Drawables.ic_icon_settings,
                secondaryTextResource = StringResources.drawer_selected_language,
                itemCategory = AccountMenuOption.LANGUAGE_AND_SETTINGS
            )
        )

    private fun userAccountItemsForDevelopers(): List<ListUserAccountItemView.DataModel> {
        return emptyList()
    }

    private fun userAccountLoggedOutItems(): List<ListUserAccountItemView.DataModel> = listOf(
        ListUserAccountItemView.DataModel(
            "LOGIN_REGISTER",
            StringResources.drawer_login_register,
            Drawables.ic_drawer_profile,
            itemCategory = AccountMenuOption.LOGIN_REGISTER
        )
    )

    /**
     * The list is mutable so that apply can add the payment row after the five fixed rows.
     */
    private fun userAccountLoggedInItems(): MutableList<ListUserAccountItemView.DataModel> =
        mutableListOf(
            ListUserAccountItemView.DataModel(
                "PROFILE",
                StringResources.drawer_profile,
                Drawables.ic_drawer_profile,
                itemCategory = AccountMenuOption.PROFILE
            ),
            ListUserAccountItemView.DataModel(
                "ORDERS",
                StringResources.drawer_orders,
                Drawables.ic_drawer_orders,
                itemCategory = AccountMenuOption.ORDERS
            ),
            ListUserAccountItemView.DataModel(
                "ADDRESSES",
                StringResources.drawer_addresses,
                Drawables.ic_icon_location_black_24dp,
                itemCategory = AccountMenuOption.ADDRESSES
            ),
            ListUserAccountItemView.DataModel(
                "FAVORITES",
                StringResources.drawer_favorites,
                Drawables.ic_favorite_black_24dp,
                itemCategory = AccountMenuOption.FAVORITES
            ),
            ListUserAccountItemView.DataModel(
                "RATINGS",
                StringResources.drawer_ratings,
                Drawables.ic_drawer_star,
                itemCategory = AccountMenuOption.RATINGS
            )
        ).apply {
            // Provisioning is read when this runs. If it is still null, the payment methods row is
            // left out.
            SessionManager.getInstance().getProvisioning()?.let {
                // Either payment method being ENABLED is enough. For example, card DISABLED with
                // PayPal ENABLED still adds the row.
                if (it.isCreditCardEnabled == PaymentMethodStatus.ENABLED || it.isPaypalEnabled == PaymentMethodStatus.ENABLED) {
                    add(ListUserAccountItemView.DataModel(
                        "PAYMENT_METHODS",
                        StringResources.drawer_payment_methods,
                        Drawables.ic_drawer_payment,
                        itemCategory = AccountMenuOption.PAYMENT_METHODS
                    ))
                }
            }
        }

    /**
     * Final order for a logged-in user: header, notifications, placeholder, the five account rows
     * (plus payment methods), about, contact, language and settings. A logged-out user gets
     * header, login/register, then the same generic rows.
     */
    override fun createAdapterItems(inboxUnreadNotifications: Int?) {
        mutableListOf<ComponentDataModel>().apply {
            addAll(listOf(HeaderDataModel()))

            if (interactor.isUserLoggedIn()) {
                addAll(
                    listOf(
                        getNotificationView(inboxUnreadNotifications),
                        PlaceHolderDataModel()
                    )
                )
                // Calls SessionManager each time the list is built, so a provisioning refresh
                // changes the result on the next call.
                addAll(userAccountLoggedInItems())
            } else {
                addAll(userAccountLoggedOutItems())
            }

            addAll(userAccountGenericItems())
            addAll(userAccountItemsForDevelopers())

            // The view receives this mutable list itself, with no copy made.
            view?.showComponents(this)
        }
    }

    /**
     * Clearing first stops repeated init calls from stacking duplicate subscriptions. clear,
     * unlike dispose, leaves compositeDisposable usable for the two new subscriptions. Both
     * requests run concurrently, and neither waits for the other.
     */
    override fun init() {
        compositeDisposable.clear()
        observeComponents()
        refreshProvisioning()
    }

}

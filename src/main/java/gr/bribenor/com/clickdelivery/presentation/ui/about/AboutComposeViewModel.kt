/*
 * Builds the About screen's list of drawer entries once, when the view model is created, and
 * publishes it through a processor that the UiState exposes as a Flowable. The login check runs
 * only at that point, so the list does not change if the user logs in or out while this view model
 * is alive.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.DrawerCategory.*
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseViewModel

import com.bribenor.domain.usecase.user.UserUseCase

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

import jo.DrawerItem

class AboutComposeViewModel(private val userUseCase: UserUseCase) : BaseViewModel() {

    /**
     * A BehaviorProcessor replays its latest list to each new subscriber, so a UI that subscribes
     * after init still receives the items.
     */
    private val itemsEmitter = BehaviorProcessor.create<List<DrawerItem>>()
    override val uiState: UiState = UiState(
        itemsFlowable = itemsEmitter
    )

    init {
        itemsEmitter.onNext(getItems())
    }

    private fun getItems(): List<DrawerItem> {
        val drawerItems = mutableListOf(
            DrawerItem(R.drawable.ic_store, R.string.drawer_do_you_own_a_store, DO_YOU_OWN_A_STORE),
            DrawerItem(R.drawable.ic_rider, R.string.drawer_join_company_as_rider, BECOME_A_RIDER),
            DrawerItem(R.drawable.ic_business, R.string.drawer_join_company, JOIN_EFOOD),

            DrawerItem(R.drawable.ic_about_brand_logo, R.string.about_brand, WHAT_IS_EFOOD),
            DrawerItem(R.drawable.ic_about_brand_logo, R.string.about_how_it_works, HOW_IT_WORKS),
            DrawerItem(R.drawable.ic_about_faq, R.string.about_faq, FAQ),
            DrawerItem(
                R.drawable.ic_edit_16dp,
                R.string.about_terms,
                TERMS_OF_USE
            ),
            DrawerItem(
                R.drawable.ic_drawer_personal_data,
                R.string.about_privacy,
                PRIVACY_POLICY
            ),
            DrawerItem(R.drawable.ic_allergens, R.string.about_allergens, ALLERGENS_INFO),
        )
        // The login state decides whether the personal data entry is added.
        val isUserLoggedIn = userUseCase.isUserLoggedIn()
        if (isUserLoggedIn) {
            // Logged-in users get the personal data entry as the second item
            val personalDataDrawerItem =
                DrawerItem(R.drawable.ic_icon_food, R.string.drawer_personal_data, PERSONAL_DATA)
            // The base list never contains PERSONAL_DATA, so this removal only keeps the entry
            // from appearing twice if it is ever added to that list.
            drawerItems.removeIf {
                it.category == PERSONAL_DATA
            }
            // Inserting at index 1 turns the nine default entries into ten, with the rider entry
            // moving from index 1 to index 2.
            drawerItems.add(1, personalDataDrawerItem)
        }
        return drawerItems
    }

    data class UiState(
        val itemsFlowable: Flowable<List<DrawerItem>>
    ) : BaseViewModel.UiState
}

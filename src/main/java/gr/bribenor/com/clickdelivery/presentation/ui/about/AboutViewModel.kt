/*
 * Builds the about menu entries once, when the view model is created, and exposes them as a
 * read-only StateFlow for the screen. Each entry pairs an icon, a title string resource and an
 * AccountMenuOption category that the screen hands back on selection. The login check runs only
 * during construction, so the list keeps its shape for the life of this instance even if the login
 * state changes later.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import app.ui.model.SettingComposeModel
import domain.combo.ViewTextStringResource
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel(
    private val userUseCase: UserUseCase
): BaseViewModel() {

    /**
     * Holds only the menu items.
     */
    data class UiState(
        val items: List<SettingComposeModel>
    )

    /**
     * getItems runs during construction; userUseCase is already set because constructor properties
     * are assigned before this initializer. Nothing here writes to _uiState afterwards.
     */
    private val _uiState = MutableStateFlow(UiState(getItems()))
    /**
     * Overrides the base class property with a read-only view, so callers cannot push new states.
     */
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Returns nine entries for a guest and ten for a logged-in user, in the fixed order below.
     */
    private fun getItems(): List<SettingComposeModel> {
        /**
         * The list is mutable because the login branch removes and inserts entries.
         */
        var items = mutableListOf(
            SettingComposeModel(
                iconRes = Drawables.ic_store,
                title = ViewTextStringResource(StringResources.drawer_do_you_own_a_store),
                category = AccountMenuOption.DO_YOU_OWN_A_STORE
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_rider,
                title = ViewTextStringResource(StringResources.drawer_join_company_as_rider),
                category = AccountMenuOption.BECOME_A_RIDER
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_business,
                title = ViewTextStringResource(StringResources.drawer_join_company),
                category = AccountMenuOption.JOIN_EFOOD
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_about_brand_logo,
                title = ViewTextStringResource(StringResources.about_brand),
                category = AccountMenuOption.WHAT_IS_EFOOD
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_about_brand_logo,
                title = ViewTextStringResource(StringResources.about_how_it_works),
                category = AccountMenuOption.HOW_IT_WORKS
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_about_faq,
                title = ViewTextStringResource(StringResources.about_faq),
                category = AccountMenuOption.FAQ
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_edit_16dp,
                title = ViewTextStringResource(StringResources.about_terms),
                category = AccountMenuOption.TERMS_OF_USE
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_drawer_personal_data,
                title = ViewTextStringResource(StringResources.about_privacy),
                category = AccountMenuOption.PRIVACY_POLICY
            ),
            SettingComposeModel(
                iconRes = Drawables.ic_allergens,
                title = ViewTextStringResource(StringResources.about_allergens),
                category = AccountMenuOption.ALLERGENS_INFO
            )
        )

        // Logged-in users get the personal data entry as the second item
        if (userUseCase.isUserLoggedIn()) {
            val personalDataItem = SettingComposeModel(
                iconRes = Drawables.ic_icon_food,
                title = ViewTextStringResource(StringResources.drawer_personal_data),
                category = AccountMenuOption.PERSONAL_DATA
            )
            // Drops any existing PERSONAL_DATA entry first, so the menu holds at most one such row
            // whatever the base list contains.
            items.removeIf { it.category == AccountMenuOption.PERSONAL_DATA }
            // Index 1 puts the entry right after DO_YOU_OWN_A_STORE: BECOME_A_RIDER moves from
            // index 1 to 2, and the list grows from 9 to 10 entries.
            items.add(1, personalDataItem)
        }

        /**
         * The mutable list is returned typed as List, so callers get no mutating methods through
         * this type.
         */
        return items
    }
}

/*
 * Shows the interactor's tooltip model on setup. On a tooltip click, it hides the tooltip and
 * selects the tab index the interactor returns, if one is returned.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class TabsTooltipPresenter constructor(interactor: TabsTooltipInteractor) :
    BasePresenterImpl<TabsNavigationView, TabsNavigationInteractor>(interactor),
    TabsNavigationPresenter {

    override fun setup() {
        interactor
            .tooltipDataModel
            ?.let { view?.showTooltip(it) }
    }

    override fun onTooltipClicked() {
        val view = this.view
        view?.hideTooltip()

        interactor
            .tabIndexToSelect
            ?.let { view?.selectTab(it) }
    }
}

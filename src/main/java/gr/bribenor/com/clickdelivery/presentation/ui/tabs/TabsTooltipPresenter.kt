package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class TabsTooltipPresenter constructor(interactor: TabsTooltipInteractor) :
    BasePresenter2<TabsNavigationView>(interactor),
    TabsNavigationPresenter {

    override fun setup() {
        getInteractor<TabsNavigationContract>()
            .tooltipDataModel
            ?.let { getView<TabsNavigationView>()?.showTooltip(it) }
    }

    override fun onTooltipClicked() {
        val view = getView<TabsNavigationView>()
        view?.hideTooltip()

        // The tooltip is hidden even when no tab index comes back, and then the current tab stays
        // selected.
        getInteractor<TabsNavigationContract>()
            .tabIndexToSelect
            ?.let { getView<TabsNavigationView>()?.selectTab(it) }
    }
}

/*
 * Declares the ratings screen presenter, made up of the inherited lifecycle and tag methods plus
 * paged loading of ratings.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

interface RatingsPresenter : BasePresenter {

    override fun attachView(baseView: BaseView)

    override fun detach()

    override fun getTag(): String?

    override fun setTag(str: String?)

    /**
     * The default false continues from the current page. True makes the implementation drop its
     * paging state and start again at offset zero.
     */
    fun onLoadMoreRatings(resetPageParams: Boolean = false)
}

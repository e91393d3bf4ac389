/*
 * Drives a featured story viewer by keeping the index of the shown story, moving it forward or
 * back, and telling the view to select, reset or close. init must run first: it passes the
 * converted list to the interactor, whose getStories size bounds every move, and a null story
 * closes the view. Button clicks take the item at the current index and forward the interactor's
 * navigation action to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import featured.FeaturedItemListStory
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import shopitem.toDomainModel

class FeaturedStoryPresenter(interactor: FeaturedStoryInteractor) :
    BasePresenterImpl<ProductListStoryView, ProductListStoryInteractor>(interactor), ProductListStoryPresenter {

    private var currentPosition = 0

    override fun init(featuredItemListStory: FeaturedItemListStory?) {
            featuredItemListStory.let {
                if (it == null) {
                    view?.close()
                    return
                }

                interactor.init(it.toDomainModel())
                // A null startPosition keeps the previous index, which is 0 on a fresh presenter.
                currentPosition = it.startPosition ?: currentPosition
                view?.initStories(it.items, currentPosition)
        }
    }

    override fun nextStory(animate: Boolean, closeOnEdge: Boolean) {
        // Stepping past the last story closes the view; with 3 stories at index 2, 2 + 1 >= 3
        // closes.
        if (currentPosition + 1 >= interactor.getStories().size) {
            view?.close()
            return
        }

        view?.setSelectedStory(++currentPosition, animate)
    }

    override fun onAddToBasketClicked() {
        val featuredItem = interactor.getStories().getOrNull(currentPosition) ?: return
        val actionResult = interactor.getProductNavigationAction(featuredItem) ?: return
        view?.goToProductDetails(actionResult)
    }

    override fun onShopClicked() {
        val featuredItem = interactor.getStories().getOrNull(currentPosition) ?: return
        val actionResult = interactor.getShopNavigationAction(featuredItem) ?: return
        view?.goToShopDetails(actionResult)
    }

    override fun onStoriesCompleted() {
        view?.close()
    }

    override fun onStory(index: Int, animate: Boolean) {
        if (index < 0 || index >= interactor.getStories().size || index == currentPosition) {
            return
        }

        // Only one step is taken toward index, so a jump from 0 to 3 lands on 1.
        when (index > currentPosition) {
            true -> {
                nextStory(animate, false)
            }
            false -> {
                previousStory(animate, false)
            }
        }
    }

    override fun previousStory(animate: Boolean, closeOnEdge: Boolean) {
        // At the first story, closeOnEdge decides between closing the view and restarting the
        // current story.
        if (currentPosition - 1 < 0) {
            if (closeOnEdge) {
                view?.close()
                return
            }

            view?.resetCurrentStory(currentPosition)
            return
        }

        view?.setSelectedStory(--currentPosition, animate)
    }
}

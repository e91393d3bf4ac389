package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import featured.FeaturedItemListStory
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import shopitem.toDomainModel

class FeaturedStoryPresenter(interactor: FeaturedStoryInteractor) :
    BasePresenterImpl<ProductListStoryView, ProductListStoryInteractor>(interactor), ProductListStoryPresenter {

    private var currentPosition = 0

    override fun init(featuredItemListStory: FeaturedItemListStory?) {
            // A null story list closes the screen; nothing is loaded into the interactor.
            featuredItemListStory.let {
                if (it == null) {
                    (view as ProductListStoryView?)?.close()
                    return
                }

                interactor.init(it.toDomainModel())
                // A missing startPosition keeps the previous position, which is 0 on first init.
                currentPosition = it.startPosition ?: currentPosition
                (view as ProductListStoryView?)?.initStories(it.items, currentPosition)
        }
    }

    override fun nextStory(animate: Boolean, closeOnEdge: Boolean) {
        // On the last story, advancing closes the screen instead of moving; with 3 stories,
        // position 2 closes.
        if (currentPosition + 1 >= interactor.getStories().size) {
            (view as ProductListStoryView?)?.close()
            return
        }

        (view as ProductListStoryView?)?.setSelectedStory(++currentPosition, animate)
    }

    override fun onAddToBasketClicked() {
        // A position outside the list does nothing rather than navigate.
        val featuredItem = interactor.getStories().getOrNull(currentPosition) ?: return
        val actionResult = interactor.getProductNavigationAction(featuredItem) ?: return
        (view as ProductListStoryView?)?.goToProductDetails(actionResult)
    }

    override fun onShopClicked() {
        val featuredItem = interactor.getStories().getOrNull(currentPosition) ?: return
        val actionResult = interactor.getShopNavigationAction(featuredItem) ?: return
        (view as ProductListStoryView?)?.goToShopDetails(actionResult)
    }

    override fun onStoriesCompleted() {
        (view as ProductListStoryView?)?.close()
    }

    override fun onStory(index: Int, animate: Boolean) {
        // Out-of-range indices and the current index are ignored.
        if (index < 0 || index >= interactor.getStories().size || index == currentPosition) {
            return
        }

        // Moves only one step toward index, so a jump from 0 to 3 lands on 1.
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
        // At the first story, closeOnEdge chooses between closing and restarting the current
        // story.
        if (currentPosition - 1 < 0) {
            if (closeOnEdge) {
                (view as ProductListStoryView?)?.close()
                return
            }

            (view as ProductListStoryView?)?.resetCurrentStory(currentPosition)
            return
        }

        (view as ProductListStoryView?)?.setSelectedStory(--currentPosition, animate)
    }
}

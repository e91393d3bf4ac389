/*
 * Shows a list of featured items as a story screen that slides up from the bottom. onCreate reads
 * the FeaturedItemListStory extra and ends the activity when it is absent. Otherwise it hosts
 * ProductListStoryFragment and holds back the window enter transition until the content frame is
 * about to draw. The fragment calls close through its Callbacks to end the screen either at once
 * or with the exit transition.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.doOnPreDraw
import app.ui.binding.ActivityProductListStoryBinding
import featured.FeaturedItemListStory
import gr.bribenor.com.clickdelivery.utils.extensions.applyFixForTranslucentOrientationOreoBug
import transition.TransitionType

class ProductListStoryActivity : ProductListStoryBaseActivity(),
    ProductListStoryFragment.Callbacks {

    companion object {
        /**
         * Intent extra key under which callers must put the FeaturedItemListStory; without it the
         * activity finishes at once.
         */
        const val FEATURED_ITEMS = "featured_items"
    }

    override fun getTransitionType(): TransitionType =
        TransitionType.NONE

    override fun inflate(layoutInflater: LayoutInflater): ActivityProductListStoryBinding {
        return ActivityProductListStoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyFixForTranslucentOrientationOreoBug()
        super.onCreate(savedInstanceState)
        window.enterTransition = Slide(Gravity.BOTTOM)
        val featuredItems = intent.getParcelableExtra<FeaturedItemListStory>(FEATURED_ITEMS)
        if (featuredItems == null) {
            finish()
            return
        }
        // Paired with startPostponedEnterTransition below, the Slide does not run until that call,
        // which comes at least 200 ms after the content frame's first pre-draw.
        postponeEnterTransition()
        openFragment(
                fragment = ProductListStoryFragment.newInstance(featuredItems),
                addToBackStack = true,
                animationAllowed = false,
                transitionType = TransitionType.NONE
        )
        // Start the postponed enter transition shortly after the content is about to be drawn
        (binding as? ActivityProductListStoryBinding)?.contentFrame?.doOnPreDraw {
            it.postDelayed(
                    Runnable {
                        startPostponedEnterTransition()
                    }, 200L
            )
        }
    }

    override fun close(finishNow: Boolean) {
        if (finishNow) {
            finish()
        } else {
            finishAfterTransition()
        }
    }
}

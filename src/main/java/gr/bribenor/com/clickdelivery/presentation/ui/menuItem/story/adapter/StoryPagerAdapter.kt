package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import featured.FeaturedItem
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.item.ProductStoryItemFragment
import io.reactivex.rxjava3.core.Observable

class StoryPagerAdapter(
    parentFragment: Fragment,
    private val itemList: List<FeaturedItem>,
    private val defaultBgColor: Int
) : FragmentStateAdapter(parentFragment) {

    private var currentPosition: Int = 0

    /**
     * Built once on first use; each item gets its own position as index. After a recreation the
     * fragment manager has already restored the pages it held (tagged "f" + item id), and those
     * restored instances are the ones shown, so they are kept instead of new ones.
     */
    private val fragments by lazy {
        itemList.mapIndexed { index, item ->
            parentFragment.childFragmentManager.findFragmentByTag("f${getItemId(index)}") as? ProductStoryItemFragment
                ?: ProductStoryItemFragment.newInstance(item, index, itemList.size, defaultBgColor)
        }
    }

    override fun getItemCount() = fragments.size

    /**
     * Returns the same prebuilt instance for a position instead of creating a new one.
     */
    override fun createFragment(position: Int) = fragments[position]

    fun getPrevalentColorObservable(position: Int): Observable<Int> = fragments[position].prevalentColorObservable

    /**
     * Requires a non-empty list and a currentPosition kept in step with the shown page; it starts
     * at 0.
     */
    fun pauseStory() {
        fragments[currentPosition].pauseStory()
    }

    fun resumeStory() {
        fragments[currentPosition].resumeStory()
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

}

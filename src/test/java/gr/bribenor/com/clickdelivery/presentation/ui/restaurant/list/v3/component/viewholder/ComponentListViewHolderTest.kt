/*
 * Binds ComponentListViewHolder to a "grid" component whose only child is a consent model and
 * checks that its RecyclerView gets a GridLayoutManager with a span count of 1. The row is a
 * FrameLayout holding a RecyclerView with the id the holder looks up.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.app.Application
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A grid component of the server whose children are not tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentListViewHolderTest {

    @Test
    fun aGridOfOtherComponentsIsLaidOutInOneColumn() {
        val context = RuntimeEnvironment.getApplication()
        // The holder looks its list up by ViewIds.recycler_view, so the row's RecyclerView must
        // have that id.
        val list = RecyclerView(context).apply { id = ViewIds.recycler_view }
        val row = FrameLayout(context).apply { addView(list) }

        ComponentListViewHolder(row).bind(
            ComponentListViewHolder.DataModel("grid", null, null, null, null, listOf(ConsentViewHolder.ConsentModel())),
            null,
        )

        // A grid whose children are not tiles gets one column, so each child takes the full width.
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
    }
}

/*
 * Runs one offers swimlane through the same path as data from the server. The JSON is parsed by
 * Gson into a BaseComponent, mapped to a domain component and then to a data model, and bound by
 * ComponentsAdapter. The view holder is created for the view type of position 0, attached to a
 * FrameLayout set as the activity's content, and bound. Its texts are then read back.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.offers

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.data.model.component.BaseComponent
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import serialization.GsonBuilderProvider
import start.Screens
import start.ShadowPlayServices
import start.StartRoute
import start.StartRunner

/** An offers swimlane of the server, read, mapped and bound by the real App's component list. */
@RunWith(StartRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class OffersSwimlaneJobTest : StartRoute() {

    @Test
    fun anOffersSwimlaneWithoutProductCardsShowsItsTitle() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        // components is empty, so the only text the holder may show is the title.
        val json = """{"type": "swimlane:1.0:offers", "uuid": "offers", "attributes": {"title": "Offers"}, "components": []}"""
        val offers = GsonBuilderProvider.build().fromJson(json, BaseComponent::class.java).toDomainComponent()!!
        val adapter = ComponentsAdapter(ArrayList(), null, null, RecyclerView.RecycledViewPool())
        adapter.setComponents(offers.toDataModel())
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { list.addView(it.itemView) }

        adapter.onBindViewHolder(holder, 0)

        // An exact list, so any text beyond the title fails the test.
        assertEquals(listOf("Offers"), Screens.texts(holder.itemView))
    }
}

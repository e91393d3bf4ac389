package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.data.model.component.BaseComponent
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** Shop cards of the server, bound by the real App's component list as it reuses a card for another shop. */
@RunWith(StartRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class ShopCardReuseJobTest : StartRoute() {

    private fun shop(id: Int, badges: String) = GsonBuilderProvider.build().fromJson(
        """{"type": "card:1.0:shop", "uuid": "shop.$id", "attributes": {"title": "Shop $id", "category": "Grill",
            "shop_id": $id, "mode": "card", "badges": [$badges]}}""", BaseComponent::class.java
    ).toDomainComponent()!!.toDataModel()

    @Test
    fun aCardReusedForAShopWithoutABadgeShowsNoBadge() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        val adapter = ComponentsAdapter(ArrayList(), null, null, RecyclerView.RecycledViewPool())
        adapter.setComponents(shop(1, """{"title": "Free delivery"}"""))
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { list.addView(it.itemView) }
        adapter.onBindViewHolder(holder, 0)
        assertTrue(Screens.texts(holder.itemView).contains("Free delivery"))

        adapter.setComponents(shop(2, ""))
        adapter.onBindViewHolder(holder, 0)

        assertTrue(Screens.texts(holder.itemView).contains("Shop 2"))
        assertFalse(Screens.texts(holder.itemView).contains("Free delivery"))
    }
}

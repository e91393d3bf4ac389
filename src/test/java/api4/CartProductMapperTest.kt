package api4

import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A cart line as the cart API returns it, mapped to the line the cart shows: its prices, quantity,
 * cap, materials and the free items of a buy-N-get-M offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartProductMapperTest {

    @Test
    fun cartLineTakesPricesQuantityAndMaterialsFromTheApi() {
        val line = Gson().fromJson("""{
            "data": {"product_id": "p9", "name": "Souvlaki", "max_quantity": 0,
                     "materials_names": [{"code": "m1", "name": "Onion"}, {"code": "m2"}],
                     "combo": {"buy": 2, "get": 1, "type": "free_items"}},
            "attributes": {"unit_price": 3.0, "full_unit_price": 3.5, "total_price": 15.0, "full_total_price": 17.5,
                           "quantity": {"current": 5}, "uuid": "u-1"}
        }""", ApiCartProduct::class.java).toCartProduct()

        assertEquals("p9", line.productId)
        assertEquals("Souvlaki", line.name)
        assertEquals(3.0, line.price, 0.0)
        assertEquals(3.5, line.priceWithoutDiscount, 0.0)
        assertEquals(15.0, line.totalPrice, 0.0)
        assertEquals(17.5, line.fullTotalPrice, 0.0)
        assertEquals(5, line.quantity)
        assertEquals(Int.MAX_VALUE, line.maxQuantity)
        assertEquals(listOf("m1", "m2"), line.materials)
        assertEquals(mapOf("m1" to "Onion"), line.materialNames)
        assertEquals("u-1", line.uuid)
        // buy 2 get 1 on 5 bought gives 2 free
        assertEquals(7, line.actualQuantity)
    }
}

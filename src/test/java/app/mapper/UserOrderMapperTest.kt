package app.mapper

import android.app.Application
import api.userorder.ApiUserOrder
import api4.OrderVertical
import app.cart3.DisplaySize
import app.cart3.ShopView
import app.cart3.ShopViewType
import app.domain.mapper.getViewType
import app.order.domain.OrderStatus as OrderState
import app.payment.PaymentMethod2
import com.google.gson.Gson
import domain.order.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An order of the order history as the API sends it, mapped for the order screens: the products
 * shown, free delivery, the tracking state and the order's status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserOrderMapperTest {

    /**
     * Parses the JSON and maps it in one step, so each test reads only the mapped order.
     */
    private fun order(json: String) = Gson().fromJson(json, ApiUserOrder::class.java).toDomainModel()

    /**
     * One real product and one delivery fee discount line with a negative price, shared by the
     * free delivery checks.
     */
    private val products = """
        "products": [
            {"code": "p1", "name": "Pizza", "quantity": 2, "price": 8.5},
            {"name": "Delivery discount", "price": -1.5, "is_delivery_fee_discount": true}
        ]"""

    @Test
    fun deliveryFeeDiscountLineMakesDeliveryFreeAndIsNotShownAsProduct() {
        val order = order("""{"id": 7, $products, "delivery_cost": 0.0}""")

        // Only p1 is left: the discount line has no code and is not shown as a product.
        assertEquals(listOf("p1"), order.products?.map { it.itemCode })
        assertTrue(order.hasFreeDelivery)
        // The same discount line with a delivery cost of 2.0 does not give free delivery.
        assertFalse(order("""{"id": 7, $products, "delivery_cost": 2.0}""").hasFreeDelivery)
        // Without the discount line there is no free delivery, even with no delivery cost in the
        // JSON.
        assertFalse(order("""{"id": 7, "products": [{"code": "p1", "price": 8.5}]}""").hasFreeDelivery)
    }

    @Test
    fun trackingStateStatusAndPaymentComeFromTheApiValues() {
        val inProgress = order("""{"id": 8, "tracking_state": "IN_PROGRESS", "payment_type": "bitcoin"}""")
        assertEquals(OrderStatus.OrderStatusInProgress, inProgress.trackingState)
        assertTrue(inProgress.canBeTracked())
        // "bitcoin" is not a known payment type and falls back to CASH.
        assertEquals(PaymentMethod2.CASH, inProgress.paymentType)
        // No "status" field, and the order still reads as Accepted.
        assertEquals(OrderState.Accepted, inProgress.orderStatus)

        val delivered = order("""{"id": 9, "tracking_state": "DELIVERED", "status": "cancelled"}""")
        // A DELIVERED order can no longer be tracked, while IN_PROGRESS can.
        assertFalse(delivered.canBeTracked())
        assertEquals(OrderState.Cancelled, delivered.orderStatus)
    }

    @Test
    fun verticalWithoutViewOrWithUnreadableColumnsShowsOneColumnList() {
        val shop = order("""{"id": 10, "restaurant": {"id": 1, "vertical": {"name": "food"}}}""").restaurant
        // A vertical with no view string gives a one-column LARGE list carrying the vertical's
        // name.
        assertEquals(ShopView(ShopViewType.LIST, 1, DisplaySize.LARGE, name = "food"), shop?.vertical)
        val columns = OrderVertical(view = "shop?catalog=grid&columns=two")
        // "columns=two" is not a number, so the column count falls back to 1.
        assertEquals(1, columns.viewType.numberOfColumns)
        // The catalog part is still read, giving GRID even though the column count failed.
        assertEquals(ShopViewType.GRID, columns.getViewType().type)
        assertEquals(1, columns.getViewType().numberOfColumns)
        // An empty vertical maps to the default ShopView.
        assertEquals(ShopView(), OrderVertical().getViewType())
    }
}

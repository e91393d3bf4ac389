/*
 * Turns the order JSON carried in the navigation route into display state for the initial review
 * screen. During construction, init reads NavArg.Reviews.Initial from the SavedStateHandle.
 * handleArguments parses its orderInfoJson with Gson, and buildOrderInfo formats the order's
 * fields into a list of ViewText lines. That list and the shop logo URL are written into the
 * private MutableStateFlow, which callers observe through the read-only uiState.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import date.DateFormatter
import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderInfoViewPaymentMethodStringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper3.TextMapper
import domain.order.ProductFormatter

class InitialReviewViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Starts with no bottom container, and stays that way if the route's order JSON cannot be
     * parsed.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    data class BottomContainerInfo(
        val orderInfo: List<ViewText>,
        val shopLogoUrl: String?,
    )

    data class UiState(
        val bottomContainerInfo: BottomContainerInfo? = null
    )

    init {
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.Initial>())
    }

    /**
     * Lines keep a fixed order: shop name, submission date, payment method, price, then product
     * count. A null submissionDate drops the date line, which gives four entries instead of five.
     */
    private fun buildOrderInfo(orderInfo: OrderInfo): List<ViewText> {
        val formattedDate = orderInfo.submissionDate?.let {
            DateFormatter.dateFormat("dd/MM/yyyy").format(it)
        }
        val formattedPaymentMethod = orderInfo.paymentType.getOrderInfoViewPaymentMethodStringResource()
        val formattedPriceWithDecimals = AppUtils.formatPrice(orderInfo.price)
        val productsCountDisplay = ProductFormatter.toString(orderInfo.products, orderInfo.products.size)

        return buildList {
            add(TextMapper.toViewModel(orderInfo.shopName))
            formattedDate?.let { add(TextMapper.toViewModel(it)) }
            add(TextMapper.toViewModel(formattedPaymentMethod))
            add(TextMapper.toViewModel(formattedPriceWithDecimals))
            add(TextMapper.toViewModel(productsCountDisplay))
        }
    }

    private fun handleArguments(args: NavArg.Reviews.Initial) {
        // Malformed JSON leaves the state untouched
        val orderInfo: OrderInfo? = try {
            val gson = Gson()
            val type = object : TypeToken<OrderInfo>() {}.type
            gson.fromJson<OrderInfo>(args.orderInfoJson, type)
        } catch (e: Exception) {
            null
        }
        // Covers both a caught parse failure and a null result returned by fromJson.
        if (orderInfo == null) return

        // copy keeps any other UiState fields and replaces only bottomContainerInfo.
        _uiState.value = _uiState.value.copy(
            bottomContainerInfo = BottomContainerInfo(
                orderInfo = buildOrderInfo(orderInfo),
                shopLogoUrl = orderInfo.shopLogo
            )
        )
    }
}

/*
 * Turns navigation2.Destination values into app Command objects and hands them to
 * ComponentCommandInvoker. handleNavigation is the public entry point, along with goToWebView. It
 * picks a private helper for each destination type, and the helper builds a Destination or
 * TriggerCommand from the data map and passes it to execute. execute posts every command to the
 * main looper, wrapped alone in its own CommandsContextWrapper. Only goToShop touches
 * SessionRepository.
 */
package navigation

import app.action.Command
import app.action.CommandsContextWrapper
import app.action.DeeplinkParameters
import app.action.Destination
import app.action.DynamicListParameters
import app.action.OrderTrackingParameters
import app.action.ShopProfileParameters
import app.action.Action
import app.action.TriggerCommand
import app.action.WebPageParameters
import android.os.Handler
import android.os.Looper
import com.bribenor.domain.repository.SessionRepository
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker
import app.shop.ShopOptions
import subscription.SubscriptionType

class DeepLinkNavigator(
    private val commandInvoker: ComponentCommandInvoker,
    private val cartManagerRepository: SessionRepository
) {

    /**
     * Owner tag sent with every command wrapper; it is the simple class name.
     */
    private val owner = DeepLinkNavigator::class.java.simpleName

    /**
     * Passed as the event origin when a shop profile is opened.
     */
    private val eventOrigin = "notification"

    /**
     * Posting means the command runs later on the main thread, after the current message, even
     * when this is called from the main thread itself.
     */
    private fun execute(command: Command) {
        Handler(Looper.getMainLooper()).post {
            commandInvoker.executeCommands(CommandsContextWrapper(owner, listOf(command)))
        }
    }

    private fun goToAddresses() {
        execute(Destination.AddressList)
    }

    private fun goToHelpCenter(orderId: Long?, view: String?) {
        execute(Destination.HelpCenter(orderId, view))
    }

    private fun goToLauncher(map: Map<String, Any>) {
        execute(Destination.Launcher(map))
    }

    /**
     * With a null order id no command is sent.
     */
    private fun goToOrderTracking(orderId: Long?) {
        orderId?.let {
            execute(
                Destination.OrderTracking(
                    OrderTrackingParameters(
                        orderId,
                        "notification",
                    ),
                ),
            )
        }
    }

    /**
     * As with tracking, a review needs a parsed order id, and with none nothing runs.
     */
    private fun goToReview(orderId: Long?) {
        orderId?.let {
            execute(TriggerCommand(null, null, Action.Review(it)))
        }
    }

    private fun goToShop(options: ShopOptions) {
        // The address is cleared at once, while the shop navigation itself runs only when the
        // posted command is handled.
        cartManagerRepository.clearSelectedAddress()
        execute(
            Destination.ShopProfile(
                ShopProfileParameters(
                    shopId = options.restaurantId,
                    slug = options.restaurantSlug,
                    itemCode = options.menuItemCode,
                    offerId = options.offerId,
                    acceptJalnetec = options.autoAcceptAvailableJalnetecOffer,
                    title = options.title,
                    view = options.view,
                    eventOrigin = eventOrigin,
                    categoryCode = options.categoryCode
                ),
            ),
        )
    }

    private fun goToShopList(params: DynamicListParameters) {
        execute(Destination.DynamicList(params))
    }

    private fun goToStudent() {
        execute(Destination.StudentPass)
    }

    private fun goToSubscription() {
        execute(
            TriggerCommand(
                null,
                null,
                Action.Subscription(mode = SubscriptionType.SUBSCRIPTION)
            )
        )
    }

    private fun goToUserAccount(map: Map<String, Any>) {
        val userMap =
            map.toMutableMap().apply {
                // The copy leaves the caller's map untouched, and put overrides any value already
                // stored under this key.
                put("extra_add_and_clear_stack", false)
            }

        execute(
            Destination.UserAccount(
                parameters = DeeplinkParameters(deepLinkUrl = "", data = userMap),
            ),
        )
    }

    private fun handleDeepLinkAction(map: Map<String, Any>) {
        // Reading through toString accepts both numeric and text values; "42" gives 42, while
        // "abc" or a missing key gives null.
        val orderId = map["extra_order_id"]?.toString()?.toLongOrNull()
        // Codes 15, 8 and 13 route to tracking, review and addresses. A missing or non-numeric
        // code, or any other number, opens the user account with the whole map.
        when (map["user_account_action"]?.toString()?.toIntOrNull()) {
            15 -> goToOrderTracking(orderId)
            8 -> goToReview(orderId)
            13 -> goToAddresses()
            else -> goToUserAccount(map)
        }
    }

    fun goToWebView(
        url: String,
        title: String?,
        showTitle: Boolean,
        showToolbar: Boolean,
    ) {
        // showToolbar is forwarded as the navigation bar flag of WebPageParameters.
        execute(
            Destination.WebPage(
                WebPageParameters(
                    title = title,
                    url = url,
                    showNavigationBar = showToolbar,
                ),
            ),
        )
    }

    /**
     * Destination types not listed fall into else and do nothing. A Shop whose options entry is
     * missing or is not a ShopOptions is ignored as well.
     */
    fun handleNavigation(navigation: navigation2.Destination) {
        when (navigation) {
            is navigation2.Destination.Shop -> (navigation.data["options"] as? ShopOptions)?.let(::goToShop)
            is navigation2.Destination.HelpCenter -> {
                // These values are expected to be String or absent. An order id that does not
                // parse as a Long is passed on as null.
                val orderId = navigation.data[Destination.HelpCenter.QueryKey.ORDER_ID.value] as String?
                val view = navigation.data[Destination.HelpCenter.QueryKey.VIEW.value] as String?
                goToHelpCenter(orderId?.toLongOrNull(), view)
            }
            is navigation2.Destination.ShopList -> {
                // Unlike HelpCenter, these keys are read through toString, so values of any type
                // are accepted.
                val vertical = navigation.data["extra_vertical"]?.toString()
                val view = navigation.data["extra_view"]?.toString()
                val title = navigation.data["navigation_title"]?.toString()

                // parameters is JSON built by string interpolation. With vertical "food" and view
                // "grid", it contains "vertical":"food" at the top level and inside filters, and
                // "view":"grid".
                goToShopList(
                    DynamicListParameters(
                        vertical = vertical,
                        verticalName = null,
                        parameters = """{"vertical":"$vertical","vertical_title":"","filters":{"vertical":"$vertical"},"view":"$view"}""",
                        view = view, navigationTitle = title,
                    ),
                )
            }
            is navigation2.Destination.Subscription -> goToSubscription()
            is navigation2.Destination.Student -> goToStudent()
            is navigation2.Destination.UserAccount -> handleDeepLinkAction(navigation.data)
            is navigation2.Destination.Launcher -> goToLauncher(navigation.data)
            else -> Unit
        }
    }
}

/*
 * Turns command lists from server-built components into actions: executeCommands sends each
 * command by type to a handler. Each handler either works on the cart, shop, product, rating and
 * order use cases or the CartManager and JalnetecManager singletons, or forwards the command as a
 * CommandEvent on commandFlowable for subscribed screens to render. Many handlers pass a command's
 * success or failure list back into executeCommands, so one entry can spread into a tree of
 * commands. Several Rx calls share one pattern: show a loader on subscribe, move to the main
 * thread, dismiss the loader on both outcomes, then run success or failure commands. Every
 * subscription is added to one CompositeDisposable. Tracking goes out on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components

import reminders.OrderAttribute
import app.action.Action
import app.action.CartClearOffersCommand
import app.action.CartSetCouponCommand
import app.action.CartUnsetCouponCommand
import app.action.CartValidateCommand
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.DismissCommand
import app.action.InvokeComponentCommand
import app.action.ReplaceComponentCommand
import app.action.ReviewParameters
import app.action.SetCommand
import app.action.SwitchCardViewsCommand
import app.action.TrackCommand
import app.action.TriggerCommand
import app.action.UpdateComponentCommand
import app.action.UpdateOffersVisibilityCommand
import app.action.UrlFetchCommand
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ComponentUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import ui.component.BaseComponent
import ui.component.CardProductComponent
import ui.component.ModalInfoComponent
import ui.component.SnackType
import ui.component.SnackViewComponent
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent
import gr.bribenor.com.clickdelivery.tracker.ShopDeliveryEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToV3StoredAttributes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import logging.Logger
import app.cart3.CartProduct
import app.cart3.ShopViewType
import offer.Offer
import app.optional.Optional
import domain.order.UserOrder
import org.json.JSONObject
import app.payment.PaymentMethod2
import product.Product
import rating.Rating
import java.util.UUID

/**
 * Holds no per-screen state apart from lastShownJalnetecOfferId, so one instance can serve several
 * subscribers. Each emitted event carries the owner string so a subscriber can tell which context
 * issued it. componentsUseCase is internal rather than private, so other code in the same module
 * can reach it.
 */
class ComponentCommandInvoker(
    internal val componentsUseCase: ComponentUseCase,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val productUseCase: ProductUseCase,
    private val thankYouUseCase: OrderUseCase,
    private val ratingUseCase: RatingsUseCase
) {

    /**
     * Pairs a command with the owner of the CommandsContextWrapper it came from. The owner can be
     * null, as for loader triggers built with null fields or for the sponsored sheet, which is
     * invoked with owner = null.
     */
    data class CommandEvent(val owner: String?, val command: Command) {
        override fun toString(): String {
            // Used by the debug and exception log lines in this class, so the text format only
            // affects logs.
            return "owner -> $owner, command -? $command"
        }
    }

    /**
     * Id of the jalnetec last forwarded by the ShowJalnetecShopList branch. It lives as long as
     * this instance, so shown-once suppression only applies within one invoker.
     */
    private var lastShownJalnetecOfferId: Long? = null
    /**
     * A PublishProcessor has no replay: only subscribers already attached when onNext runs receive
     * an event. An event emitted with no subscriber is lost.
     */
    private val commandEmitter = PublishProcessor.create<CommandEvent>()
    /**
     * Collects every Rx subscription this invoker starts, so they can all be disposed together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Builds a new cart line when the product isn't in the cart yet. It uses the product's own
     * price, the requested quantity and a fresh empty mutable map. The remaining arguments are
     * fixed to null and an empty string.
     */
    private fun buildCartProduct(
        product: Product,
        quantity: Int
    ) = productUseCase.convertToCartProduct(
        product,
        quantity,
        null,
        "",
        product.price,
        mutableMapOf()
    )

    /**
     * Builds a TrackCommand whose JSON parameters carry shopId as a string, the vertical type and
     * the tracker's last screen type. The screen type is read when the command is built, not when
     * it is sent. Both sponsored commands are built in the same success callback, so the later
     * dismissal event reports the screen type from load time.
     */
    private fun buildSponsoredTrackCommand(
        eventName: String,
        shopId: Long,
        verticalType: String
    ) = TrackCommand(
        eventName = eventName,
        parameters = JSONObject()
            .put("shopId", shopId.toString())
            .put("verticalType", "$verticalType")
            .put("screenType", "${FirebaseEventTracker.lastScreenType}")
    )

    /**
     * Every path that forwards to screens goes through here. An exception thrown during onNext is
     * logged and swallowed, so the caller, often partway through a command list, keeps going.
     */
    private fun emitCommandEvent(event: CommandEvent) {
        try {
            commandEmitter.onNext(event)
        } catch (e: Exception) {
            Logger.logExceptionWithMessage(e, "Could not emit command event: $event")
        }
    }

    /**
     * Validates with a delay of 500 and the second flag set to true. The quick-add paths below
     * pass it as false. The success commands run as soon as validateCart returns, and the
     * command's failure list is never used here.
     */
    private fun executeCartValidateCommand(owner: String?, command: CartValidateCommand) {
        cartUseCase.validateCart(500, true)
        executeCommands(CommandsContextWrapper(owner = owner, commands = command.success))
    }

    /**
     * Same shape as the validate handler: the offers are cleared first, then the success list runs
     * unconditionally.
     */
    private fun executeClearOffersCommand(owner: String?, command: CartClearOffersCommand) {
        cartUseCase.clearOffers()
        executeCommands(CommandsContextWrapper(owner = owner, commands = command.success))
    }

    /**
     * Dismissal is left entirely to subscribers: nothing changes here apart from the event being
     * forwarded.
     */
    private fun executeDismissCommand(owner: String?, command: DismissCommand) {
        Logger.debug("[INVOKER] executing dismiss command: $command")
        emitCommandEvent(CommandEvent(owner, command))
    }

    /**
     * Forwarded unchanged. Other handlers also call this directly, for example the sponsored
     * bottom sheet with a freshly built ModalInfoComponent.
     */
    private fun executeInvokeComponentCommand(owner: String?, command: InvokeComponentCommand) {
        Logger.debug("[INVOKER] executing invoke component command: $command")
        emitCommandEvent(CommandEvent(owner, command))
    }

    /**
     * Catalog destinations get their categorySlug filled in before forwarding; every other
     * destination is forwarded unchanged.
     */
    private fun executeNavigateCommand(owner: String?, command: Destination) {
        Logger.debug("[INVOKER] executing navigate command: $command")
        if (command is Destination.Catalog) {
            // Reads "category_slug" from the destination's JSON body. If the key is missing,
            // categoryCode is null.
            val categoryCode = Gson()
                .fromJson(command.parameters.body, JsonObject::class.java)
                .get("category_slug")
                ?.asString

            // True only if the viewing shop's catalog has a category whose code equals the slug.
            // The lookup uses the same offersAreDisabled flag the cart uses, so a category hidden
            // under that setting doesn't count.
            var shouldOpenCategory =
                cartUseCase.viewingShop
                    ?.catalog
                    ?.getCategories(cartUseCase.offersAreDisabled())
                    ?.firstOrNull { it.code == categoryCode } != null

            val view = cartUseCase.viewingShop?.info?.view
            // Example: body {"category_slug":"coffee"}, a shop whose view type is LIST, and a
            // catalog category with code "coffee" set categorySlug to "coffee". With any other
            // view type the slug stays unset, even when the category exists.
            if (view?.type == ShopViewType.LIST && shouldOpenCategory) {
                command.parameters.categorySlug = categoryCode
            }
        }
        // Emitted whether or not the slug was set.
        emitCommandEvent(CommandEvent(owner, command))
    }

    /**
     * Forwarded as is. The favorite and update-component paths also emit ReplaceComponentCommand
     * events directly through emitCommandEvent.
     */
    private fun executeReplaceComponentCommand(owner: String?, command: ReplaceComponentCommand) {
        Logger.debug("executeReplaceComponentCommand > owner -> $owner, command -> $command")
        emitCommandEvent(CommandEvent(owner, command))
    }

    /**
     * Only logs the name: it neither forwards nor chains any commands.
     */
    private fun executeSetCommand(owner: String?, command: SetCommand) {
        Logger.debug("[INVOKER] executing set command: ${command.name}")
    }

    private fun executeSetCouponCommand(owner: String?, command: CartSetCouponCommand) {
        // Writes the coupon straight into the CartManager singleton rather than through
        // cartUseCase. The success list follows with no failure branch.
        CartManager.getInstance().setCoupon(command.code)
        executeCommands(CommandsContextWrapper(owner = owner, commands = command.success))
    }

    /**
     * Forwarded unchanged for subscribers to switch the card views.
     */
    private fun executeSwitchCardViewsCommand(owner: String?, command: SwitchCardViewsCommand) {
        Logger.debug("executeSwitchCardViewsCommand > owner -> $owner, command -> $command")
        emitCommandEvent(CommandEvent(owner, command))
    }

    /**
     * Posts on the default EventBus rather than commandFlowable, so screens subscribed to
     * commandFlowable never see track commands. The sponsored sheet path calls this directly.
     */
    private fun executeTrackCommand(owner: String?, command: TrackCommand) {
        Logger.debug("[INVOKER] executing track command: ${command.eventName}")
        EventBus.getDefault().post(BaseTrackerEvent(command.eventName, command.parameters))
    }

    /**
     * Public so callers can run a single trigger without wrapping it. Each branch handles one
     * Action type. Branches that start Rx work return before it completes, and their follow-up
     * commands run later on the main thread. Actions with no branch of their own, including
     * ShowLoader and DismissLoader, fall through to the final branch and are forwarded.
     */
    fun executeTriggerCommand(owner: String?, command: TriggerCommand) {
        when (val action = command.action) {
            is Action.ResetAddress -> {
                // Clears the selected address on the singleton before the success commands run, so
                // those commands already see no address.
                CartManager.getInstance().selectedAddress = null
                executeCommands(CommandsContextWrapper(owner = owner, commands = command.success))
            }

            is Action.SelectCard -> {
                // Re-reads the card through a safe cast of command.action. When the card is null,
                // nothing is set, posted or emitted, and no success or failure list runs.
                val creditCard = (command.action as? Action.SelectCard)?.creditCard
                if (creditCard != null) {
                    val paymentMethod = PaymentMethod2.CREDIT_CARD
                    // Stores credit card as the payment method, together with the card's id,
                    // number and hashcode and a true flag.
                    cartUseCase.setSelectedPaymentMethod(
                        paymentMethod,
                        creditCard.id,
                        creditCard.cardNumber,
                        creditCard.hashcode,
                        true
                    )
                    // The payment method event and an EmptyTracking event go out before the
                    // trigger itself is forwarded to subscribers.
                    EventBus.getDefault().post(PaymentMethodEvent(paymentMethod))
                    EventBus.getDefault()
                        .post(EmptyTracking())
                    emitCommandEvent(CommandEvent(owner, command))
                }
            }

            is Action.GetDeliveryCostTiers -> {
                // The use case returns a whole CommandsContextWrapper. On success it runs with its
                // own owner, not this call's owner. On error this command's failure list runs
                // instead.
                shopUseCase.getDeliveryTiersCostCommand(owner)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Runs in doOnSubscribe, which comes before observeOn, so the show-loader
                        // trigger is handled on the subscribing thread. It reaches subscribers
                        // through the final branch below.
                        executeTriggerCommand(owner, TriggerCommand(null, null, action = Action.ShowLoader()))
                    }
                    .subscribeBy(
                        onError = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeCommands(
                                CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.failure
                                )
                            )
                            Logger.logExceptionWithMessage(it, "Could not get delivery tiers cost")
                        },
                        onSuccess = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeCommands(commandsContextWrapper = it)
                        }
                    )
                    .addTo(disposables)
            }

            is Action.SetFavorite -> {
                // isFavorite is treated as the state before the toggle. When false, an add event
                // is posted and the component is later replaced with favorite = true. When true, a
                // remove event is posted and the favorite flag flips to false.
                val eventDispatcher = EventBus.getDefault()
                if (!action.isFavorite) {
                    eventDispatcher.post(
                        AddToFavoritesEvent(
                            action.shopComponent.shopId,
                            action.shopComponent.title
                        )
                    )
                } else {
                    eventDispatcher.post(
                        RemoveFromFavoritesEvent(
                            action.shopComponent.shopId,
                            action.shopComponent.title
                        )
                    )
                }
                // A null shopId is sent as 0. Analytics are posted before the request, so they go
                // out even if it fails. On failure the error is only logged: the component keeps
                // its old favorite value and no failure commands run.
                shopUseCase.setFavorite(
                    action.shopComponent.shopId ?: 0,
                    action.isFavorite
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { Logger.logException(it) },
                        onSuccess = {
                            emitCommandEvent(
                                event = CommandEvent(
                                    owner,
                                    ReplaceComponentCommand(
                                        uuid = action.shopComponent.uuid,
                                        component = action.shopComponent.copy(
                                            favorite = !action.isFavorite
                                        )
                                    )
                                )
                            )
                        }
                    )
                    .addTo(disposables)
            }

            is Action.QuantityUpdated -> {
                // Three cases, in order. A cart product already attached to the action is updated
                // in place. Otherwise a product card is looked up by product code, and failing
                // that an offer card by offer id. When neither type matches, nothing happens.
                val cartProduct = action.cartProduct
                if (cartProduct != null) {
                    updateCartProductQuantity(action, cartProduct)
                } else {
                    (action.component.type as? CardProductComponent.ItemType.Product)?.productCode?.let { code ->
                        updateProductQuantity(action, code)
                        // This return leaves executeTriggerCommand itself, not just the let. A
                        // product card with a non-null code never reaches the offer check, and no
                        // branch after this one runs.
                        return
                    }
                    (action.component.type as? CardProductComponent.ItemType.Offer)?.let { offerType ->
                        val offerId = offerType.offerId
                        // Reached only when the card is an offer, or a product card whose
                        // productCode is null.
                        updateOfferQuantity(action, offerId)
                    }
                }
            }

            is Action.Review -> {
                // The rating and the order are fetched for the same id, and zip waits for both. If
                // either request fails, only the loader is dismissed: there is no failure list to
                // run.
                val orderId = action.orderId

                Single.zip(
                    ratingUseCase.getOrderRating(orderId),
                    thankYouUseCase.getOrder(orderId)
                ) { rating, order -> Pair(rating, order) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        executeTriggerCommand(
                            owner = owner,
                            command = TriggerCommand(null, null, action = Action.ShowLoader())
                        )
                    }
                    .subscribeBy(
                        onError = {
                            Logger.logException(it)
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                        },
                        onSuccess = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )

                            val order = (it.second).data
                            val rating = (it.first).data
                            if (order != null && rating != null) {
                                // The casts run only after both data values are checked non-null.
                                // They throw if the data has another type.
                                order as UserOrder
                                rating as Rating
                                // Navigation goes through executeNavigateCommand, so the Review
                                // destination reaches subscribers the same way as any other
                                // destination.
                                executeNavigateCommand(
                                    owner = owner,
                                    command = Destination.Review(
                                        ReviewParameters(
                                            order,
                                            rating
                                        )
                                    )
                                )
                            }
                        }
                    )
                    .addTo(disposables)
            }

            is Action.StoreJalnetec -> {
                // Only stores the jalnetec on the singleton. The ShowJalnetecShopList branch later
                // reads it from there, so the store must happen first.
                Logger.debug("Jalnetec > StoreJalnetec")
                val jalnetec = action.jalnetec
                JalnetecManager.getInstance().jalnetec = jalnetec
            }

            is Action.StartJalnetecTimer -> {
                Logger.debug("Jalnetec > StartJalnetecTimer")
                // The timer is owned by the JalnetecManager singleton, not by this invoker, so it
                // does not stop when the invoker's subscriptions are disposed.
                JalnetecManager.getInstance().startTimer(action.remainingMillis)
            }

            is Action.ShowJalnetecShopList -> {
                // If no jalnetec was stored, its id is null. The first shown-once request then
                // still passes, because lastShownJalnetecOfferId also starts as null only if
                // nothing was shown before. For example, the sequence id 7, then id 7 again, emits
                // once.
                val jalnetec = JalnetecManager.getInstance().jalnetec
                // A jalnetec meant to be shown once is skipped when it was the last one shown
                if (!action.shouldBeShownOnce || jalnetec?.id != lastShownJalnetecOfferId) {
                    // Recorded before emitting, so a repeated shown-once request for the same
                    // jalnetec id is dropped even if no subscriber received this one.
                    lastShownJalnetecOfferId = jalnetec?.id
                    emitCommandEvent(CommandEvent(owner, command))
                }
            }

            is Action.DeleteCart -> {
                // Deletes the stored cart for the given shop id, using the same loader, failure
                // and success pattern as the delivery tiers branch.
                cartUseCase.deleteCart(action.shopId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        executeTriggerCommand(
                            owner = owner,
                            command = TriggerCommand(null, null, action = Action.ShowLoader())
                        )
                    }
                    .subscribeBy(
                        onError = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeCommands(
                                CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.failure
                                )
                            )
                            Logger.logExceptionWithMessage(it, "Could not delete stored cart")
                        },
                        onSuccess = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeCommands(
                                CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.success
                                )
                            )
                        }
                    )
                    .addTo(disposables)
            }

            is Action.ShowSponsoredBottomSheet -> {
                // The shop id is used both for the sponsored info request and as the shopId
                // parameter of both track events.
                val eventsExtraParam = action.shopId

                // On success it dismisses the loader, tracks AD_DRAWER_LOADED, then shows a
                // ModalInfoComponent built from the returned icon, title and subtitle. The
                // component has a new random UUID and carries the AD_DRAWER_DISMISSED track
                // command for its dismissal.
                shopUseCase.getSponsoredInfo(eventsExtraParam)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        executeTriggerCommand(
                            owner = owner,
                            command = TriggerCommand(null, null, action = Action.ShowLoader())
                        )
                    }
                    .subscribeBy(
                        onError = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeCommands(
                                CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.failure
                                )
                            )
                            Logger.logExceptionWithMessage(it, "Could not show sponsored bottom sheet")
                        },
                        onSuccess = { sponsoredInfo ->
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeTrackCommand(
                                owner,
                                buildSponsoredTrackCommand(
                                    "AD_DRAWER_LOADED",
                                    eventsExtraParam,
                                    sponsoredInfo.verticalName
                                )
                            )
                            val invokeCommand = InvokeComponentCommand(
                                ModalInfoComponent(
                                    UUID.randomUUID().toString(),
                                    null,
                                    null,
                                    emptyList(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    sponsoredInfo.icon,
                                    sponsoredInfo.messages?.title,
                                    sponsoredInfo.messages?.subtitle,
                                    null,
                                    buildSponsoredTrackCommand(
                                        "AD_DRAWER_DISMISSED",
                                        eventsExtraParam,
                                        sponsoredInfo.verticalName
                                    ),
                                    ModalInfoComponent.ImageParams(
                                        widthRes = DimensionResourceIds.sponsored_bottom_sheet_image_width,
                                        heightRes = DimensionResourceIds.sponsored_bottom_sheet_image_height
                                    )
                                ),
                                null,
                                null
                            )
                            executeInvokeComponentCommand(
                                owner = null,
                                command = invokeCommand
                            )
                        }
                    )
                    .addTo(disposables)
            }

            is Action.ShowInfoFromAction -> {
                (cartUseCase.cart()?.map { Optional(it) } ?: Single.just(Optional.justNull()))
                    .flatMap { cart ->
                        val gson = Gson()
                        // Parses action.action as JSON. When the cart exists, it is serialized
                        // into the "data" object under "cart". Any exception while parsing or
                        // adding the cart, for example a missing "data" object, falls back to an
                        // empty JsonObject instead of failing the chain.
                        val jsonData = try {
                            gson.fromJson(action.action, JsonObject::class.java).apply {
                                cart.value?.let {
                                    getAsJsonObject("data")
                                        .add("cart", gson.toJsonTree(it))
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error("Invalid json")
                            JsonObject()
                        }

                        // The request body is whatever JSON survived above. With a null cart, the
                        // action JSON is sent without a cart entry.
                        componentsUseCase.getComponent(gson.toJsonTree(jsonData))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // The cart lookup and request run after this trigger fires, and both
                        // outcomes dismiss the loader. On success, only the returned component's
                        // init events run, under this call's owner. Nothing is forwarded when the
                        // component or its init list is null.
                        executeTriggerCommand(owner, TriggerCommand(null, null, action = Action.ShowLoader()))
                    }
                    .subscribeBy(
                        onError = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )
                            executeCommands(
                                commandsContextWrapper = CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.failure
                                )
                            )
                        },
                        onSuccess = {
                            executeTriggerCommand(
                                owner = owner,
                                command = TriggerCommand(null, null, action = Action.DismissLoader())
                            )

                            (it.data as BaseComponent?)?.events?.init?.let { commandsContextWrapper ->
                                executeCommands(
                                    CommandsContextWrapper(
                                        owner = owner,
                                        commands = commandsContextWrapper
                                    )
                                )
                            }
                        }
                    )
                    .addTo(disposables)
            }

            is Action.PriorityDeliveryAction -> {
                // Stores the key and value under action.id in the stored order attributes before
                // validation, so the validation below runs with the new value.
                addKeyToV3StoredAttributes(
                    action.id,
                    OrderAttribute.Value(key = action.key, value = action.value)
                )
                // Tracking comes before validation. It posts nothing when there is no viewing shop
                // or the action has no tracking data.
                postPriorityDeliveryClickedEvent(action)
                // Validation goes through executeCommands as a CartValidateCommand with empty
                // success and failure lists. This has the same effect as calling the validate
                // handler with a delay of 500 and the check flag true.
                executeCommands(
                    commandsContextWrapper = CommandsContextWrapper(
                        owner = owner,
                        commands = listOf(
                            CartValidateCommand(
                                success = emptyList(),
                                failure = emptyList()
                            )
                        )
                    )
                )
            }

            else -> {
                // Forwards every unmatched action, including the ShowLoader and DismissLoader
                // triggers that the branches above send to themselves.
                emitCommandEvent(CommandEvent(owner, command))
            }
        }
    }

    /**
     * Clears the coupon only when the singleton's current code equals the command's code. For
     * example, current "SAVE10" with command "SAVE10" clears it and runs success. Current "SAVE10"
     * with command "OTHER", or no current coupon with a non-null code, runs failure and leaves the
     * coupon unchanged.
     */
    private fun executeUnsetCouponCommand(owner: String?, command: CartUnsetCouponCommand) {
        if (CartManager.getInstance().couponCode == command.code) {
            CartManager.getInstance().setCoupon(null)
            executeCommands(CommandsContextWrapper(owner = owner, commands = command.success))
        } else {
            executeCommands(CommandsContextWrapper(owner = owner, commands = command.failure))
        }
    }

    /**
     * Refetches the component identified by uuid. Success replaces it with the fetched component.
     * An error removes it with a null replacement and shows an ERROR snack component with
     * "Refresh". A missing url or body removes it at once.
     */
    private fun executeUpdateComponentCommand(owner: String?, command: UpdateComponentCommand) {
        Logger.debug("[INVOKER] executing update command: $command")
        val url = command.url
        val body = command.body

        // addTo returns the subscription, so this value is null only when url or body is null.
        val fetchComponentDisposable = if (url != null && body != null) {
            componentsUseCase.getComponent(
                url = url,
                body = body
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        executeCommands(
                            CommandsContextWrapper(
                                owner = owner,
                                commands = mutableListOf(
                                    ReplaceComponentCommand(
                                        uuid = command.uuid,
                                        component = null
                                    ),
                                    InvokeComponentCommand(
                                        SnackViewComponent(
                                            UUID.randomUUID().toString(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            SnackType.ERROR,
                                            "Refresh"
                                        ),
                                        null,
                                        null
                                    )
                                )
                            )
                        )
                    },
                    onSuccess = {
                        (it.data as BaseComponent?)
                            ?.let { component ->
                                emitCommandEvent(
                                    event = CommandEvent(
                                        owner,
                                        ReplaceComponentCommand(
                                            uuid = command.uuid,
                                            component = component
                                        )
                                    )
                                )
                            }
                    }
                )
                .addTo(disposables)
        } else null

        // Chained through executeCommands, so the null replacement still goes out as a normal
        // ReplaceComponentCommand event.
        if (fetchComponentDisposable == null) {
            executeCommands(
                CommandsContextWrapper(
                    owner = owner,
                    commands = listOf(ReplaceComponentCommand(uuid = command.uuid, component = null))
                )
            )
        }
    }

    /**
     * Updates the viewing shop's shouldHideOffers flag. A RestaurantFragment.StabilityMarker is
     * posted only when the flag changes or was unknown. The success commands run in every case.
     */
    private fun executeUpdateOffersVisibilityCommand(
        owner: String?,
        command: UpdateOffersVisibilityCommand
    ) {
        // Null both when the shop has no value and when there is no viewing shop at all.
        val currentShouldHideOffers =
            CartManager.getInstance().viewingShop?.info?.shouldHideOffers
        // Example: a stored false and a command with shouldHide = true writes true and posts the
        // marker. A stored true and a command with true posts nothing. With no viewing shop, the
        // write below does nothing, but the marker is still posted.
        if (currentShouldHideOffers == null || currentShouldHideOffers != command.shouldHide) {
            CartManager.getInstance().viewingShop?.info?.shouldHideOffers = command.shouldHide
            EventBus.getDefault()
                .post(RestaurantFragment.StabilityMarker())
        }
        executeCommands(CommandsContextWrapper(owner = owner, commands = command.success))
    }

    /**
     * Does nothing when the url is null, not even the failure list. Success commands run only when
     * the response data is exactly true. False, null or an error all run the failure list.
     */
    private fun executeUrlFetchCommand(owner: String?, command: UrlFetchCommand) {
        command.url?.let { url ->
            Logger.debug("[INVOKER] executing url fetch component command: $url")
            componentsUseCase
                .urlFetch(url)
                .doOnSubscribe {
                    // The loader is shown only when the command asks for it, but DismissLoader is
                    // sent on both outcomes regardless. Subscribers therefore get a dismiss event
                    // even when no loader was shown.
                    if (command.showLoader) {
                        executeTriggerCommand(owner, TriggerCommand(null, null, action = Action.ShowLoader()))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        executeTriggerCommand(owner, TriggerCommand(null, null, action = Action.DismissLoader()))
                        if (it.data == true) {
                            executeCommands(
                                CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.success
                                )
                            )
                        } else {
                            executeCommands(
                                CommandsContextWrapper(
                                    owner = owner,
                                    commands = command.failure
                                )
                            )
                        }
                    },
                    {
                        executeTriggerCommand(owner, TriggerCommand(null, null, action = Action.DismissLoader()))
                        executeCommands(
                            CommandsContextWrapper(
                                owner = owner,
                                commands = command.failure
                            )
                        )
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Posts a ShopDeliveryEvent built from the action's tracking data and the viewing shop's info,
     * with "checkout" as the fixed fourth argument and an empty string as the seventh. Nothing is
     * posted without shop info or tracking.
     */
    private fun postPriorityDeliveryClickedEvent(priorityDeliveryAction: Action.PriorityDeliveryAction) {
        cartUseCase.viewingShop?.info?.let {
            // This return exits the whole function, so a missing tracking object skips the event
            // silently.
            val tracking = priorityDeliveryAction.tracking ?: return
            EventBus.getDefault().post(
                ShopDeliveryEvent(
                    tracking.fee,
                    it.id,
                    it.vertical,
                    "checkout",
                    tracking.timeEstimation.upperBoundMinutes,
                    tracking.timeEstimation.lowerBoundMinutes,
                    "",
                    it.deliveryCost.amount.toString(),
                    it.minimumOrder.toString(),
                    tracking.key
                )
            )
        }
    }

    /**
     * The passed cart product is copied with the new quantity and a fixed flowOrigin. replace =
     * true makes it overwrite the existing line instead of adding a second one. Validation then
     * runs with a delay of 500 and the check flag false.
     */
    private fun updateCartProductQuantity(action: Action.QuantityUpdated, cartProduct: CartProduct) {
        val newProduct = cartProduct.copy(
            quantity = action.quantity,
            flowOrigin = "quick_add_reorder_drawer"
        )
        cartUseCase.addProductToCart(newProduct, replace = true)
        cartUseCase.validateCart(delay = 500, shouldCheckForPiniata = false)
    }

    /**
     * Only changes offers already in the cart: it looks up the offer, then the cart offer with the
     * same id, and replaces that offer's quantity. When the offer data is null, or the offer isn't
     * in the cart, nothing is added and no error is reported.
     */
    private fun updateOfferQuantity(action: Action.QuantityUpdated, offerId: Long) {
        shopUseCase.getOfferByIdCached(offerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.logException(it) },
                onSuccess = {
                    if ((it.data as Offer?) != null) {
                        // Matches by offer id. If several cart offers share the id, only the first
                        // is updated.
                        cartUseCase.getCartOffers().firstOrNull { offer -> offer.offer?.id == offerId }?.let { cartOffer ->
                            val newOffer = cartOffer.copy(
                                quantity = action.quantity
                            )
                            // Unlike the product paths, adding and validation happen in one use
                            // case call.
                            cartUseCase.addOfferToCartAndValidate(
                                newOffer,
                                replace = true
                            )
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * If the cart already holds the product code, that line gets the new quantity. Otherwise a new
     * line is built from the fetched product. When the lookup returns no product, nothing changes,
     * even if the code is already in the cart.
     */
    private fun updateProductQuantity(action: Action.QuantityUpdated, productCode: String) {
        shopUseCase.getProductByCodeCached(productCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.logException(it) },
                onSuccess = { response ->
                    val cartProduct = (response.data as Product?)?.let { product ->
                        cartUseCase.getCartProductForItemCode(productCode)?.copy(
                            quantity = action.quantity
                        ) ?: buildCartProduct(
                            product,
                            quantity = action.quantity
                        )
                    }

                    if (cartProduct != null) {
                        // flowOrigin comes from the card's eventAddToCartClickOrigin, but null or
                        // "" fall back to "quick_add". For example, "" becomes "quick_add", while
                        // "search" stays "search".
                        val newProduct = cartProduct.copy(
                            flowOrigin = action.component.eventAddToCartClickOrigin?.takeIf { it.isNotEmpty() }
                                ?: "quick_add"
                        )
                        // Replaces the existing line, so quantity 3 on a line holding 1 leaves 3,
                        // not 4. Validation then runs with a delay of 500 and the check flag
                        // false.
                        cartUseCase.addProductToCart(newProduct, replace = true)
                        cartUseCase.validateCart(delay = 500, shouldCheckForPiniata = false)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Runs the commands in list order, all with the wrapper's owner. A null list does nothing, and
     * a command of any type not listed here is skipped silently. Synchronous handlers finish
     * before the next command starts. Rx-backed ones such as url fetch and component update return
     * at once, so later commands in the same list do not wait for their results.
     */
    fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        commandsContextWrapper.commands?.forEach { command ->
            when (command) {
                is TriggerCommand -> executeTriggerCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is InvokeComponentCommand -> executeInvokeComponentCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is UrlFetchCommand -> executeUrlFetchCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is SetCommand -> executeSetCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is TrackCommand -> executeTrackCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is Destination -> executeNavigateCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is CartClearOffersCommand -> executeClearOffersCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is CartUnsetCouponCommand -> executeUnsetCouponCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is CartSetCouponCommand -> executeSetCouponCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is CartValidateCommand -> executeCartValidateCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is UpdateOffersVisibilityCommand -> executeUpdateOffersVisibilityCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is DismissCommand -> executeDismissCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is UpdateComponentCommand -> executeUpdateComponentCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is SwitchCardViewsCommand -> executeSwitchCardViewsCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
                is ReplaceComponentCommand -> executeReplaceComponentCommand(
                    owner = commandsContextWrapper.owner,
                    command = command
                )
            }
        }
    }

    /**
     * Exposes the processor as a Flowable so callers can subscribe but cannot emit.
     */
    val commandFlowable: Flowable<CommandEvent>
        get() = commandEmitter

    /**
     * Only logs the class name: subscribing happens separately through commandFlowable, so calling
     * this starts no observation by itself.
     */
    fun startObserving(className: String) {
        Logger.info("[INVOKER] $className -> observing [STARTED]...")
    }

    /**
     * Only logs the class name. No subscription is cancelled here, so callers must dispose their
     * own commandFlowable subscription.
     */
    fun stopObserving(className: String) {
        Logger.info("[INVOKER] $className -> observing [STOPPED]...")
    }
}

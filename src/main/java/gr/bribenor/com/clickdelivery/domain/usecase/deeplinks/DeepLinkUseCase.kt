/*
 * Turns an incoming deep-link Uri into a navigation Destination, acting as the DeeplinkNavigator.
 * getDeeplinkNavigation first resolves the Uri into a DeepLinkAction through
 * getDeeplinkActionFromUri, which may make network or login calls: UDL links are redirected
 * through configuration, restaurant-list links get their area looked up, and magic links log the
 * user in. The resolved action is then mapped by screen to a Destination with an argument map,
 * sometimes gated by the user's login or verification state. Every step is chained as an RxJava
 * Single, so a failing lookup, login or parse fails the whole result instead of producing a
 * Destination.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.deeplinks

import address.Area
import android.net.Uri
import app.api.command.ApiCommand
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import app.deeplink.DeeplinkNavigator
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser.DeepLinkAction
import gr.bribenor.com.clickdelivery.utils.extensions.decodeBase64
import io.reactivex.rxjava3.core.Single
import serialization.GsonBuilderProvider
import navigation2.Destination
import app.shop.ShopOptions
import subscription.SubscriptionType

/**
 * Holds no state of its own beyond the three use cases; each call builds fresh Singles, and the
 * only mutation is on the DeepLinkAction being resolved.
 */
class DeepLinkUseCase(
    private val configurationUseCase: ConfigurationUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val addressUseCase: AddressUseCase,
) : DeeplinkNavigator {

    /**
     * Resolves a UDL link by asking configuration for the redirect target of the action's path,
     * then resolving that target as a new deep link. A null action passes a null path through to
     * getDeeplink.
     */
    private fun fetchUDLPath(deepLinkAction: DeepLinkAction?): Single<DeepLinkAction> {
        val udlPath = deepLinkAction?.path
        return configurationUseCase.getDeeplink(udlPath)
                .flatMap {
                    // When the response carries a redirect, the new Uri goes back through
                    // getDeeplinkActionFromUri, so a redirect that is itself UDL triggers another
                    // fetch. With no data the result falls back to DEFAULT_ACTION.
                    it.data?.let { redirectedUri ->
                        getDeeplinkActionFromUri(Uri.parse(redirectedUri))
                    } ?: Single.just(DeepLinkParser.DEFAULT_ACTION)
                }
    }

    /**
     * Unwraps the area from the address response; a response with null data becomes an error
     * Single carrying the response message, which fails any chain that depends on the area.
     */
    private fun getArea(slug: String): Single<Area> {
        return addressUseCase.getArea(slug)
                .flatMap { responseModel ->
                    responseModel.data?.let {
                        return@flatMap Single.just(it)
                    }

                    return@flatMap Single.error(Throwable(responseModel.message))
                }
    }

    /**
     * Overload for a numeric restaurant id; the slug-based overload further down has the same
     * shape, and the named arguments at the call sites select between them.
     */
    private fun getCategorySlugObservable(
            id: Long,
            categorySlug: String,
    ): Single<Destination.Shop> {
        val shopOptions = ShopOptions(
                restaurantId = id,
                categoryCode = categorySlug,
        )
        // Wrapped in Single.just only so the result can be returned straight from the flatMap in
        // getDeeplinkNavigation.
        return Single.just(Destination.Shop(mapOf("options" to shopOptions)))
    }

    /**
     * First stage of resolution: parses the Uri and, for the few screens that need remote data or
     * side effects, replaces or enriches the parsed action before mapping to a Destination.
     */
    private fun getDeeplinkActionFromUri(uri: Uri): Single<DeepLinkAction> {

        val deepLinkAction = DeepLinkParser.parseUri(uri)

        return when (deepLinkAction.screen) {
            // The UDL branch returns the redirected action, not the parsed one, so the screen
            // finally seen by getDeeplinkNavigation comes from the redirect target.
            DeepLinkAction.Screen.UDL -> {
                fetchUDLPath(deepLinkAction)
            }
            DeepLinkAction.Screen.RESTAURANT_LIST_SCREEN -> {
                val slug = deepLinkAction.slug
                if (!slug.isNullOrEmpty()) {
                    // An empty or null slug skips the lookup, and the action is returned without
                    // an area.
                    return getArea(slug)
                            .map {
                                // Mutates the parsed action in place; getDeeplinkNavigation later
                                // reads this area back when building the restaurant list
                                // arguments.
                                deepLinkAction.area = it
                                return@map deepLinkAction
                            }
                }

                Single.just(deepLinkAction)
            }
            DeepLinkAction.Screen.USER_MAGIC_LINK -> {
                // The parsed magic-link action is not returned; whatever the login gives back is
                // discarded.
                loginWithMagicLink(deepLinkAction.key)
            }
            else -> Single.just(deepLinkAction)
        }
    }

    /**
     * Logs in with the magic-link key and, on success, always yields DEFAULT_ACTION, so the user
     * lands on the default screen; a failed login fails the Single.
     */
    private fun loginWithMagicLink(key: String?): Single<DeepLinkAction> {
        return authenticationUseCase.magicLinkLogin(key, true)
                .map {
                    DeepLinkParser.DEFAULT_ACTION
                }
    }

    /**
     * Second stage: after resolution, picks a Destination per screen. Each branch returns a
     * Single, so branches that need an extra lookup can return an asynchronous one directly from
     * the flatMap.
     */
    override fun getDeeplinkNavigation(uri: Uri): Single<Destination> {
        return getDeeplinkActionFromUri(uri)
                .flatMap { deepLinkAction ->
                    return@flatMap when (deepLinkAction.screen) {
                        DeepLinkAction.Screen.HOME_SCREEN -> {
                            Single.just(Destination.Launcher())
                        }
                        DeepLinkAction.Screen.INBOX -> {
                            // Logged-out users are sent to the launcher here, whereas the account
                            // screen below sends them to authentication.
                            if (authenticationUseCase.isLoggedIn()) {
                                Single.just(
                                        Destination.UserAccount(
                                                mapOf("user_account_action" to 14)
                                        )
                                )
                            } else {
                                Single.just(Destination.Launcher())
                            }
                        }
                        DeepLinkAction.Screen.USER_ACCOUNT_SCREEN -> {
                            if (authenticationUseCase.isLoggedIn()) {
                                Single.just(
                                        Destination.UserAccount(
                                                mapOf("user_account_action" to 11)
                                        )
                                )
                            } else {
                                Single.just(Destination.UserAuthentication())
                            }
                        }
                        // Unlike the inbox and account branches, this one is built without
                        // checking login state.
                        DeepLinkAction.Screen.USER_ADDRESSES_SCREEN -> {
                            Single.just(
                                    Destination.UserAccount(
                                            mapOf("user_account_action" to 13)
                                    )
                            )
                        }
                        DeepLinkAction.Screen.RESTAURANT_LIST_SCREEN -> {
                            // Category is added only when non-empty; the area set during
                            // resolution is copied in next.
                            val args = mutableMapOf<String, Any>()
                            deepLinkAction.category?.let {
                                if (it.isNotEmpty()) {
                                    args["extra_category_slug"] = it
                                }
                            }
                            deepLinkAction.area?.let {
                                args["extra_area"] = it
                            }
                            val slug = deepLinkAction.slug
                            if (!slug.isNullOrEmpty()) {
                                // If a slug is present the area is fetched again and overwrites
                                // the extra_area value put in above; a failed lookup fails the
                                // whole navigation.
                                return@flatMap getArea(slug)
                                        .map {
                                            args["extra_area"] = it
                                            return@map Destination.Launcher(args)
                                        }
                            }
                            Single.just(Destination.Launcher(args))
                        }
                        DeepLinkAction.Screen.RESTAURANT_SCREEN -> {
                            deepLinkAction.run {
                                when {
                                    // An id takes precedence over a slug, and within each a
                                    // category slug takes precedence over any offer or product
                                    // fields.
                                    hasId() -> {
                                        if (hasCategorySlug()) {
                                            // The double-bang casts rely on hasId and
                                            // hasCategorySlug having been checked just above; for
                                            // example id 42 with category "pizza" gives
                                            // ShopOptions(restaurantId = 42, categoryCode =
                                            // "pizza").
                                            return@flatMap getCategorySlugObservable(
                                                    id = id!!,
                                                    categorySlug = categorySlug!!
                                            )
                                        }

                                        // With an offer id only the offer is set on the options;
                                        // menu item code and product slug are carried only in the
                                        // branch without an offer.
                                        if (deepLinkAction.hasOfferId()) {
                                            val shopOptions = ShopOptions(deepLinkAction.id)
                                            shopOptions.offerId = deepLinkAction.offerId
                                            Single.just(Destination.Shop(mapOf("options" to shopOptions)))
                                        } else {
                                            val shopOptions = ShopOptions(deepLinkAction.id)
                                            shopOptions.menuItemCode = deepLinkAction.menuItemCode
                                            shopOptions.productSlug = deepLinkAction.productSlug
                                            Single.just(Destination.Shop(mapOf("options" to shopOptions)))
                                        }
                                    }
                                    hasSlug() -> {
                                        if (hasCategorySlug()) {
                                            return@flatMap getCategorySlugObservable(
                                                    slug = slug!!,
                                                    categorySlug = categorySlug!!,
                                            )
                                        } else {
                                            ShopOptions(slug = deepLinkAction.slug).let { shopOptions ->
                                                shopOptions.menuItemCode = deepLinkAction.menuItemCode
                                                // A null chain flag is treated as false.
                                                shopOptions.isChainModel = deepLinkAction.isChainModel ?: false
                                                shopOptions.productSlug = deepLinkAction.productSlug
                                                Single.just(Destination.Shop(mapOf("options" to shopOptions)))
                                            }
                                        }
                                    }
                                    else -> {
                                        // Reached when the action has neither an id nor a slug;
                                        // the thrown exception inside flatMap makes the returned
                                        // Single fail.
                                        error("")
                                    }
                                }
                            }
                        }
                        DeepLinkAction.Screen.USER_ORDERS_SCREEN -> {
                            Single.just(
                                    Destination.UserAccount(
                                            mapOf("user_account_action" to 2)
                                    )
                            )
                        }
                        DeepLinkAction.Screen.USER_ORDER_SCREEN -> {
                            // With an id the order detail action is used with that id; without one
                            // the navigation falls back to the action used for the orders list.
                            if (deepLinkAction.id != null) {
                                Single.just(
                                        Destination.UserAccount(
                                                mapOf<String, Any>(
                                                        "user_account_action" to 7,
                                                        "extra_order_id" to (deepLinkAction.id ?: 0L)
                                                )
                                        )
                                )
                            } else {
                                Single.just(
                                        Destination.UserAccount(
                                                mapOf("user_account_action" to 2)
                                        )
                                )
                            }
                        }
                        // A missing id is passed on as 0L rather than skipping the order id
                        // argument.
                        DeepLinkAction.Screen.USER_ORDER_TRACKING_SCREEN -> {
                            Single.just(
                                    Destination.UserAccount(
                                            mapOf<String, Any>(
                                                    "user_account_action" to 15,
                                                    "extra_order_id" to (deepLinkAction.id ?: 0L)
                                            )
                                    )
                            )
                        }
                        DeepLinkAction.Screen.USER_ORDER_RATING_SCREEN -> {
                            Single.just(
                                    Destination.UserAccount(
                                            mapOf<String, Any>(
                                                    "user_account_action" to 8,
                                                    "extra_order_id" to (deepLinkAction.id ?: 0L)
                                            )
                                    )
                            )
                        }
                        DeepLinkAction.Screen.USER_RATINGS_SCREEN -> {
                            Single.just(
                                    Destination.UserAccount(
                                            mapOf("user_account_action" to 3)
                                    )
                            )
                        }
                        DeepLinkAction.Screen.USER_FAVOURITES_SCREEN -> {
                            Single.just(
                                    Destination.UserAccount(
                                            mapOf("user_account_action" to 12)
                                    )
                            )
                        }
                        DeepLinkAction.Screen.USER_RUBIES -> {
                            if (authenticationUseCase.isLoggedIn()) {
                                Single.just(
                                        Destination.UserAccount(
                                                mapOf("user_account_action" to 16)
                                        )
                                )
                            } else {
                                Single.just(Destination.Launcher())
                            }
                        }
                        DeepLinkAction.Screen.STUDENT_SCREEN -> {
                            // Gated on verification rather than on being logged in; unverified
                            // users go to the launcher.
                            if (authenticationUseCase.isVerified()) {
                                Single.just(
                                        Destination.Student(
                                                mapOf("user_account_action" to 17)
                                        )
                                )
                            } else {
                                Single.just(Destination.Launcher())
                            }
                        }
                        DeepLinkAction.Screen.USER_LOGIN_SCREEN -> {
                            Single.just(Destination.UserAuthentication())
                        }
                        DeepLinkAction.Screen.SUBSCRIPTION -> {
                            // An unknown or missing mode resolves to plain SUBSCRIPTION whenever
                            // fromValue returns null.
                            val subscriptionType: SubscriptionType =
                                SubscriptionType.fromValue(deepLinkAction.mode)
                                    ?: SubscriptionType.SUBSCRIPTION
                            when (subscriptionType) {
                                // These two modes open the launcher carrying the mode value and
                                // optional event origin; every other mode opens the subscription
                                // screen with the enum itself.
                                SubscriptionType.QUICK_SUBSCRIPTION,
                                SubscriptionType.SUBSCRIPTION_RE_ENROLMENT,
                                -> {
                                    val args: MutableMap<String, Any> = mutableMapOf()
                                    args["extra_subscription_mode"] = subscriptionType.value
                                    deepLinkAction.eventOrigin?.let {
                                        args["extra_event_origin"] = it
                                    }
                                    // toMap hands over a read-only copy of the mutable argument
                                    // map.
                                    return@flatMap Single.just(Destination.Launcher(args.toMap()))
                                }
                                else -> {
                                    return@flatMap Single.just(Destination.Subscription(mapOf("extra_mode" to subscriptionType)))
                                }
                            }
                        }
                        DeepLinkAction.Screen.NAVIGATE_COMMAND -> {
                            // The decoded parameters become the body of a navigate command
                            val jsonCommand = "{\"\$navigate\": ${
                                deepLinkAction.base64Params.decodeBase64()
                            } }"
                            // Gson throws on malformed JSON, and since this runs inside flatMap
                            // that exception fails the Single instead of falling back to the
                            // launcher.
                            val navigateDestination = GsonBuilderProvider.build().fromJson(jsonCommand, ApiCommand::class.java).toDomainCommand()
                            // Only a command whose domain form is an app.action.Destination is
                            // navigated to; any other command type goes to the launcher.
                            return@flatMap if (navigateDestination is app.action.Destination) {
                                Single.just(Destination.NavigateCommand(navigateDestination))
                            } else {
                                Single.just(Destination.Launcher())
                            }
                        }
                        DeepLinkAction.Screen.USER_PASSWORD_RESET_SCREEN -> {
                            // The key is passed on as-is, including when it is null.
                            val passwordResetKey = deepLinkAction.key
                            Single.just(
                                Destination.ResetPassword(
                                    mapOf("extra_password_reset_key" to passwordResetKey)
                                )
                            )
                        }
                        DeepLinkAction.Screen.HELP_CENTER -> {
                            val query = deepLinkAction.query
                            Single.just(Destination.HelpCenter(query))
                        }
                        DeepLinkAction.Screen.SHOP_LIST_SCREEN -> {
                            val args = mutableMapOf<String, Any>()
                            // takeIf drops empty strings, so only non-empty view, vertical and
                            // title values reach the arguments; with none set, the shop list gets
                            // an empty map.
                            deepLinkAction.view?.takeIf { it.isNotEmpty() }?.let {
                                args["extra_view"] = it
                            }
                            deepLinkAction.vertical?.takeIf { it.isNotEmpty() }?.let {
                                args["extra_vertical"] = it
                            }
                            deepLinkAction.navigationTitle?.takeIf { it.isNotEmpty() }?.let {
                                args["navigation_title"] = it
                            }
                            Single.just(Destination.ShopList(args))
                        }
                        DeepLinkAction.Screen.REGIONS_SCREEN -> {
                            Single.just(Destination.Regions())
                        }
                        DeepLinkAction.Screen.CUISINE_SCREEN -> {
                            // Same category handling as the restaurant list, but with no area
                            // lookup.
                            val args = mutableMapOf<String, Any>()
                            deepLinkAction.category?.let {
                                if (it.isNotEmpty()) {
                                    args["extra_category_slug"] = it
                                }
                            }
                            Single.just(Destination.Launcher(args))
                        }
                        else -> error("")
                    }
                }
    }

    /**
     * Slug-based counterpart of the id overload above; the Kotlin overload is picked by the String
     * type and the named slug argument.
     */
    private fun getCategorySlugObservable(
            slug: String,
            categorySlug: String,
    ): Single<Destination.Shop> {
        val shopOptions = ShopOptions(
                restaurantSlug = slug,
                categoryCode = categorySlug,
        )
        return Single.just(Destination.Shop(mapOf("options" to shopOptions)))
    }
}

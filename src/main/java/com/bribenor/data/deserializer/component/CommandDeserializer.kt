/*
 * Gson deserializer that turns a server command into an ApiCommand subclass. Each command is a
 * JSON object whose first key, such as "$navigate", names the command and whose value holds its
 * payload. Most names map straight to one class. "$navigate", "$trigger" and "$set" go through
 * helpers that look at a field inside the payload to choose a class. The helpers turn any parsing
 * failure into UnknownCommand, but the direct branches let exceptions from context.deserialize
 * propagate.
 */
package com.bribenor.data.deserializer.component

import app.api.command.ApiCartClearOffersCommand
import app.api.command.ApiCartSetCouponCommand
import app.api.command.ApiCartUnsetCouponCommand
import app.api.command.ApiCartValidateCommand
import app.api.command.ApiCatalogHideOffersCommand
import app.api.command.ApiCatalogNavigateCommand
import app.api.command.ApiCatalogShowOffersCommand
import app.api.command.ApiCheckoutNavigateCommand
import app.api.command.ApiCommand
import app.api.command.ApiDeleteCartTriggerCommand
import app.api.command.ApiDismissCommand
import app.api.command.ApiDynamicPageCommand
import app.api.command.ApiGlobalSearchCommand
import app.api.command.ApiHelpCenterTriggerCommand
import app.api.command.ApiInvokeComponentCommand
import app.api.command.ApiOfferDetailsNavigateCommand
import app.api.command.ApiOrderTrackingCommand
import app.api.command.ApiJalnetecOffersListTriggerCommand
import app.api.command.ApiSetFilterCommand
import app.api.command.ApiShopListNavigateCommand
import app.api.command.ApiShopProfileNavigateCommand
import app.api.command.ApiStudentPassNavigateCommand
import app.api.command.ApiSubscriptionTriggerCommand
import app.api.command.ApiTimerCommand
import app.api.command.ApiTriggerCommand
import app.api.command.ApiUpdateComponentCommand
import app.api.command.ApiUrlFetchCommand
import app.api.command.ApiUserOrdersCommand
import app.api.command.ApiWebPageNavigateCommand
import app.api.command.ApiProductDetailsNavigateCommand
import app.api.command.ApiReviewTriggerCommand
import app.api.command.ApiSelectCardCommand
import app.api.command.ApiSetCommand
import app.api.command.TrackGaCommand
import app.api.command.UnknownCommand
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CommandDeserializer : JsonDeserializer<ApiCommand> {

    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ApiCommand? {
        val commandJson = element.asJsonObject
        // Only the first key is read and any others are ignored. An empty object yields null, not
        // UnknownCommand.
        val commandName = commandJson.keySet().firstOrNull() ?: return null
        // Example: {"$navigate": {"type": "checkout"}} gives commandName "$navigate" and
        // commandValue {"type": "checkout"}, which becomes an ApiCheckoutNavigateCommand.
        val commandValue = commandJson.get(commandName)

        // The "$" is escaped so Kotlin compares the literal text instead of starting a string
        // template. Any unlisted name falls through to UnknownCommand.
        return when (commandName) {
            "\$track_ga" -> context.deserialize(commandValue, TrackGaCommand::class.java)
            "\$navigate" -> deserializeNavigateCommand(context, commandValue)
            "\$trigger" -> deserializeTriggerCommand(context, commandValue)
            "\$timer" -> context.deserialize(commandValue, ApiTimerCommand::class.java)
            "\$update" -> context.deserialize(commandValue, ApiUpdateComponentCommand::class.java)
            "\$url_fetch" -> context.deserialize(commandValue, ApiUrlFetchCommand::class.java)
            "\$cart_clear_offers" -> context.deserialize(
                commandValue,
                ApiCartClearOffersCommand::class.java
            )

            "\$cart_validate" -> context.deserialize(
                commandValue,
                ApiCartValidateCommand::class.java
            )

            "\$cart_set_coupon" -> context.deserialize(
                commandValue,
                ApiCartSetCouponCommand::class.java
            )

            "\$cart_unset_coupon" -> context.deserialize(
                commandValue,
                ApiCartUnsetCouponCommand::class.java
            )

            "\$catalog_hide_offers" -> context.deserialize(
                commandValue,
                ApiCatalogHideOffersCommand::class.java
            )

            "\$catalog_show_offers" -> context.deserialize(
                commandValue,
                ApiCatalogShowOffersCommand::class.java
            )
            "\$set" -> deserializeSetCommand(context, commandValue)
            "\$dismiss" -> context.deserialize(commandValue, ApiDismissCommand::class.java)
            "\$invoke_component" -> context.deserialize(
                commandValue,
                ApiInvokeComponentCommand::class.java
            )

            else -> UnknownCommand()
        }
    }

    /**
     * Chooses a navigation command class from the payload's "type" field by exact string match, so
     * "shop_profile:offer" and "shop_profile" are separate cases. An unlisted type becomes
     * UnknownCommand.
     */
    private fun deserializeNavigateCommand(
        context: JsonDeserializationContext,
        json: JsonElement
    ): ApiCommand {
        return try {
            val jsonObject = json.asJsonObject
            // If "type" is missing, get returns null and the asString call throws. The catch below
            // turns that into UnknownCommand, as it does for a payload that is not an object.
            val jsonType = jsonObject["type"].asString

            when (jsonType) {
                "shop_list" -> context.deserialize<ApiCommand>(json, ApiShopListNavigateCommand::class.java)
                "shop_profile" -> context.deserialize<ApiCommand>(json, ApiShopProfileNavigateCommand::class.java)
                "shop_profile:offer" -> context.deserialize<ApiCommand>(
                    json,
                    ApiOfferDetailsNavigateCommand::class.java
                )

                "shop_profile:item" -> context.deserialize<ApiCommand>(
                    json,
                    ApiProductDetailsNavigateCommand::class.java
                )

                "shop_profile:catalog_view" -> context.deserialize<ApiCommand>(
                    json,
                    ApiCatalogNavigateCommand::class.java
                )

                "checkout" -> context.deserialize<ApiCommand>(
                    json,
                    ApiCheckoutNavigateCommand::class.java
                )

                "webview" -> context.deserialize<ApiCommand>(
                    json,
                    ApiWebPageNavigateCommand::class.java
                )

                "order_tracking" -> context.deserialize<ApiCommand>(
                    json,
                    ApiOrderTrackingCommand::class.java
                )

                "dynamic_page" -> context.deserialize<ApiCommand>(
                    json,
                    ApiDynamicPageCommand::class.java
                )

                "global_search" -> context.deserialize<ApiCommand>(
                    json,
                    ApiGlobalSearchCommand::class.java
                )

                "student_pass" -> context.deserialize<ApiCommand>(
                    json,
                    ApiStudentPassNavigateCommand::class.java
                )

                "user_orders" -> context.deserialize<ApiCommand>(
                    json,
                    ApiUserOrdersCommand::class.java
                )

                else -> UnknownCommand()
            }
        } catch (e: Exception) {
            // This catch also covers exceptions thrown while deserializing into the chosen class.
            UnknownCommand()
        }
    }

    /**
     * Chooses a trigger command class from the payload's "action" field. Unlike navigation, an
     * unlisted action still becomes the generic ApiTriggerCommand. UnknownCommand results only
     * when the payload is not an object, "action" is missing, or deserialization throws.
     */
    private fun deserializeTriggerCommand(
        context: JsonDeserializationContext,
        json: JsonElement
    ): ApiCommand {
        return try {
            val jsonObject = json.asJsonObject
            val jsonType = jsonObject["action"].asString

            // For example, "review" becomes ApiReviewTriggerCommand, and an action such as "share"
            // becomes ApiTriggerCommand.
            when (jsonType) {
                "delete_cart" -> context.deserialize(
                    json,
                    ApiDeleteCartTriggerCommand::class.java
                )

                "help_center" -> context.deserialize(
                    json,
                    ApiHelpCenterTriggerCommand::class.java
                )

                "review" -> context.deserialize(
                    json,
                    ApiReviewTriggerCommand::class.java
                )

                "jalnetec_offers_list" -> context.deserialize(
                    json,
                    ApiJalnetecOffersListTriggerCommand::class.java
                )

                "subscription",
                "quick_subscription",
                "subscription_plan_management",
                "subscription_re_enrolment" -> {
                    // All four subscription actions map to the same class.
                    context.deserialize(
                        json,
                        ApiSubscriptionTriggerCommand::class.java
                    )
                }

                else -> context.deserialize(
                    json,
                    ApiTriggerCommand::class.java
                )

            }
        } catch (e: Exception) {
            UnknownCommand()
        }
    }

    /**
     * Chooses a set command class. "name" is checked before "type", so both fields matter for
     * parsing.
     */
    private fun deserializeSetCommand(
        context: JsonDeserializationContext,
        json: JsonElement
    ): ApiCommand {
        return try {
            val jsonObject = json.asJsonObject
            // Example: {"name": "credit_card"} becomes ApiSelectCardCommand without "type" being
            // read. A payload with no "name" throws here and becomes UnknownCommand, even if its
            // type is "filter".
            if (jsonObject["name"].asString == "credit_card") {
                context.deserialize(json, ApiSelectCardCommand::class.java)
            } else if (jsonObject["type"].asString == "filter") {
                context.deserialize(json, ApiSetFilterCommand::class.java)
            } else {
                // A plain ApiSetCommand still needs both "name" and "type" to be present, because
                // both checks read them first.
                context.deserialize(json, ApiSetCommand::class.java)
            }
        } catch (e: Exception) {
            // Any missing field or failed deserialization above lands here.
            UnknownCommand()
        }
    }
}

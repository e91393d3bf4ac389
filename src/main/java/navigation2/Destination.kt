/*
 * Defines a closed set of navigation targets; being sealed, a when over Destination can cover
 * every case without an else branch. Most targets carry a key-value map that defaults to empty,
 * and data classes make equal payloads compare equal.
 */
package navigation2

import app.action.Command
import ui.component.BaseComponent

sealed class Destination{
    /**
     * Launcher can also hold a BaseComponent, which is null by default.
     */
    data class Launcher(val data: Map<String, Any> = mapOf(), val component: BaseComponent? = null) : Destination()

    data class Shop(val data: Map<String, Any> = mapOf()) : Destination()
    data class UserAccount(val data: Map<String, Any> = mapOf()) : Destination()
    data class UserAuthentication(val data: Map<String, Any> = mapOf()) : Destination()
    data class Student(val data: Map<String, Any> = mapOf()) : Destination()
    data class ShopList(val data: Map<String, Any> = mapOf()) : Destination()
    data class Subscription(val data: Map<String, Any> = mapOf()) : Destination()
    data class Regions(val data: Map<String, Any> = mapOf()) : Destination()
    data class AddAddress(val data: Map<String, Any> = mapOf()) : Destination()
    /**
     * Only HelpCenter restricts its map values to String.
     */
    data class HelpCenter(val data: Map<String, String> = mapOf()) : Destination()

    data class ResetPassword(val data: Map<String, Any> = mapOf()) : Destination()
    /**
     * Wraps a Command instead of a map, and has no default, so a Command must always be given.
     */
    data class NavigateCommand(val command: Command) : Destination()

}

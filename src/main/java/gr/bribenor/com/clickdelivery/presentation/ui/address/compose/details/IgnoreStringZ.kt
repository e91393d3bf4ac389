/*
 * A stateless string callback that accepts any text and does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

internal object IgnoreStringZ : (String) -> Unit {
    override fun invoke(it: String) = Unit
}

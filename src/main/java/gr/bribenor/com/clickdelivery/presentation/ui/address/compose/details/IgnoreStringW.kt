/*
 * A single shared no-op (String) -> Unit that discards its argument.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

internal object IgnoreStringW : (String) -> Unit {
    override fun invoke(it: String) = Unit
}

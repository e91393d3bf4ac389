/*
 * Another shared no-op string callback that ignores the text it is given.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

internal object IgnoreStringY : (String) -> Unit {
    override fun invoke(it: String) = Unit
}

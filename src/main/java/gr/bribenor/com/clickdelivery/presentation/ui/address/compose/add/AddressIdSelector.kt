/*
 * Function object that returns a suggestion's id, typed as Any.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import suggestions.ComposeAddress

private object AddressIdSelector : (ComposeAddress) -> Any {
    override fun invoke(address: ComposeAddress): Any = address.id
}

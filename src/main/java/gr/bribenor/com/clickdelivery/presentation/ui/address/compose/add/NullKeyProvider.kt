/*
 * Key function that ignores its argument and always returns null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

object NullKeyProvider : (Any?) -> Nothing? {
    override fun invoke(key: Any?) = null
}

/*
 * Stateless callback taking a String id that discards it without any effect.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal object EmptyStringCallbackOne : (String) -> Unit {
    override fun invoke(id: String) = Unit
}

/*
 * Stateless no-argument callback that does nothing when it is invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal object EmptySubmitAction : () -> Unit {
    override fun invoke() = Unit
}

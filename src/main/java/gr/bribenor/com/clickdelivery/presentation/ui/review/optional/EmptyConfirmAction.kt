/*
 * Stateless no-argument callback whose invocation has no effect.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal object EmptyConfirmAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Stateless no-argument callback that performs no work when called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal object EmptyRetryAction : () -> Unit {
    override fun invoke() = Unit
}

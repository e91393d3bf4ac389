/*
 * Stateless no-argument callback that does nothing when invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Stateless no-argument callback that ignores every invocation and does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal object EmptyDismissAction : () -> Unit {
    override fun invoke() = Unit
}

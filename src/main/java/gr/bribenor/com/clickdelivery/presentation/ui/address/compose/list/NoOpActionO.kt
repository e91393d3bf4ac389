/*
 * A no-argument callback whose invocation has no effect at all.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private object NoOpActionO : () -> Unit {
    override fun invoke() {}
}

/*
 * No-argument function object whose invoke body is empty.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

private object NoOpSecondAction : () -> Unit {
    override fun invoke() {}
}

/*
 * Shared zero-argument action whose invoke does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

internal object NoOpAction : () -> Unit {

    override fun invoke() {}
}

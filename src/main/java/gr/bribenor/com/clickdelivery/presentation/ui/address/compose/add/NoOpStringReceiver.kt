/*
 * Receiver for string values that does nothing with what it receives.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

private object NoOpStringReceiver : (String) -> Unit {
    override operator fun invoke(it: String) {}
}

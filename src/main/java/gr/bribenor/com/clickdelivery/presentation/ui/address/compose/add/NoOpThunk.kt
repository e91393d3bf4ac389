/*
 * Zero-argument function object that performs no work when invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

private object NoOpThunk : () -> Unit {
    override operator fun invoke() {}
}

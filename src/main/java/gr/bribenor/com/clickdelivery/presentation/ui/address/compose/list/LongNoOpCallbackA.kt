/*
 * A callback that accepts a Long and does nothing with it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private object LongNoOpCallbackA : (Long) -> Unit {
    override fun invoke(value: Long) {}
}

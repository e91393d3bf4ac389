/*
 * Function object that takes a String and does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

private object IgnoreStringArgC : (String) -> Unit {
    override fun invoke(value: String) {}
}

/*
 * Holds one shared no-argument callback that does nothing when invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private val BackNoOpAction: () -> Unit = {}

/*
 * Holds one shared string callback that discards whatever text it receives.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private val NoteTextNoOpConsumer: (String) -> Unit = {}

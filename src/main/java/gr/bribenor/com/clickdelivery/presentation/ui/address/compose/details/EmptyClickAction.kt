package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

// Top-level so the same instance is shared across every call.
private val EmptyClickAction: () -> Unit = {}

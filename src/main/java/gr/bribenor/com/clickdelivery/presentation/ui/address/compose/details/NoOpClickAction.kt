package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

// Top-level so the same instance is reused.
internal val NoOpClickAction: () -> Unit = {}

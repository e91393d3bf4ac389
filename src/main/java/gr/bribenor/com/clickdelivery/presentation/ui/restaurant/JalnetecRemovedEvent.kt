package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

/**
 * Posted (sticky) when the user's jalnetec offer was removed, so the shop screens redraw without
 * it; each handler removes it once handled.
 */
class JalnetecRemovedEvent

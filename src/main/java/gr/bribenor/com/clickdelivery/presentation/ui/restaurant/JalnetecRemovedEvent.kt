package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

/**
 * Sticky bus event: the shop's jalnetec was removed, so the shop screens reload their panel or
 * the shop. It carries no data.
 */
class JalnetecRemovedEvent

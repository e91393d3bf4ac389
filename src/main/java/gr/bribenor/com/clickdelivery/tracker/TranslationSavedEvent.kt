package gr.bribenor.com.clickdelivery.tracker

/**
 * Posted by DynamicTranslator each time it keeps a new translation. It carries nothing: it only says that the
 * stored translations changed.
 */
class TranslationSavedEvent

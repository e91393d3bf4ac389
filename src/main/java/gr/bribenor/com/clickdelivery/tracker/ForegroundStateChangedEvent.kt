package gr.bribenor.com.clickdelivery.tracker

/**
 * Posted by App each time the process moves to the foreground or the background; App.isInForeground
 * holds the new state.
 */
class ForegroundStateChangedEvent

package gr.bribenor.com.clickdelivery.tracker;

/**
 * Event class which carries no properties.
 */
public class EmptyTrackingEvent {
}

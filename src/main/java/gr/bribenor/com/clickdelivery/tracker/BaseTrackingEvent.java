package gr.bribenor.com.clickdelivery.tracker;

/**
 * Abstract and empty, so subclasses inherit nothing beyond the type.
 */
public abstract class BaseTrackingEvent {

}

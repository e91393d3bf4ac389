package gr.bribenor.com.clickdelivery.tracker;

/**
 * Abstract and empty, so it gives a type but no state.
 */
public abstract class BaseTrackingEventSecond {

}

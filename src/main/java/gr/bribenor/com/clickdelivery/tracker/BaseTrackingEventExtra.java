package gr.bribenor.com.clickdelivery.tracker;

/**
 * Abstract with no members, so extending it adds only a supertype.
 */
public abstract class BaseTrackingEventExtra {

}

/*
 * An abstract class without members, so a subclass gains only the shared type and nothing else.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class BaseTrackingEvent2 {

}

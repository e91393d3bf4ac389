/*
 * A concrete class with no members, so an instance carries no data beyond its type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class BlankTrackerEvent {

}

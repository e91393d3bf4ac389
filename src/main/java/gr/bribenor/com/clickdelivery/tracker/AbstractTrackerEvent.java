/*
 * Declares an abstract class with no fields or methods, so it can serve only as a supertype.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class AbstractTrackerEvent {

}

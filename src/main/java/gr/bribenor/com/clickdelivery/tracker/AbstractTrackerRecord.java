/*
 * An abstract class with no members; it cannot be instantiated, only extended.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class AbstractTrackerRecord {

}

/*
 * A concrete class with no fields or methods; only its type distinguishes one use from another.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class BlankTrackerRecord {

}

/*
 * Abstract class with no members, so it has no state and can't be instantiated.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class TrackingBase {
}

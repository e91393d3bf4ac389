/*
 * Abstract class with no members, so it can't be instantiated and carries no state.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class NewAddressSource {
}

/*
 * Abstract class with no members; it can't be instantiated and holds no state.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class SavedAddressSource {
}

package gr.bribenor.com.clickdelivery.tracker;

/**
 * No fields or methods; instances differ only by identity.
 */
public class EmptyTrackerRecord {

}

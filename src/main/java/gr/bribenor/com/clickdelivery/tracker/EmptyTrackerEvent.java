package gr.bribenor.com.clickdelivery.tracker;

/**
 * Has no fields or methods; an instance carries only its type.
 */
public class EmptyTrackerEvent {

}

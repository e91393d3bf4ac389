package gr.bribenor.com.clickdelivery.tracker;

/**
 * No state at all, so only the class identifies the event.
 */
public class EmptyEventThree {
}

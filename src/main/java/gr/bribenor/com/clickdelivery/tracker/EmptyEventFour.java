package gr.bribenor.com.clickdelivery.tracker;

/**
 * Has no fields, so its class is the whole message.
 */
public class EmptyEventFour {
}

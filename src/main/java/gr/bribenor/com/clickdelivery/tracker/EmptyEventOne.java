package gr.bribenor.com.clickdelivery.tracker;

/**
 * Has no fields, so an instance carries nothing beyond its class.
 */
public class EmptyEventOne {
}

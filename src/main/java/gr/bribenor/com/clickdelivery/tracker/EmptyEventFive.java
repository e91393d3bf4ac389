package gr.bribenor.com.clickdelivery.tracker;

/**
 * No fields, and since equals is not overridden, instances compare by identity.
 */
public class EmptyEventFive {
}

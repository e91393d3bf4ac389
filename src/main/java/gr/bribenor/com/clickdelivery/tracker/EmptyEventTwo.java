package gr.bribenor.com.clickdelivery.tracker;

/**
 * Has no fields, so an instance says nothing beyond its own class.
 */
public class EmptyEventTwo {
}

package gr.bribenor.com.clickdelivery.tracker;

/**
 * Event class which carries no payload.
 */
public class EmptyPayloadEvent {
}

package gr.bribenor.com.clickdelivery.tracker;

/**
 * Carries nothing, and instances compare by identity, as equals is not overridden.
 */
public class EmptyEventSix {
}

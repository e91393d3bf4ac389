/*
 * Declares no members, so an instance holds no data beyond its type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PlaceholderEvent {
}

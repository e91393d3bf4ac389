/*
 * Holds no data; instances differ from each other only by their class.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyTracking {

    public EmptyTracking() {

    }

}

/*
 * Gives implementers a detach() that by default forwards to DetachHelper, whose detach does
 * nothing.
 */
package app.lifecycle;

public interface Detachable {
    default void detach() {
        DetachHelper.detach(this);
    }

    abstract class DetachHelper {
        // Default detach does nothing.
        public static void detach(Detachable detachable) {}
    }
}

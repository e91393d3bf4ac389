package app.lifecycle;

public interface Detachable {
    void detach();

    /**
     * Holds the shared detach body that implementations delegate to.
     */
    abstract class DetachHelper {
        // Default detach does nothing.
        public static void detach(Detachable detachable) {}
    }
}

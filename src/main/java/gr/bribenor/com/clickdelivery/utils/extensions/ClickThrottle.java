/*
 * Keeps one shared last-click timestamp, which starts at -1 to mean no click yet, next to a 550 ms
 * constant. The public static field and the instance accessors read and write the same value
 * through the single INSTANCE.
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

public final class ClickThrottle {

    public static final long THROTTLE_DURATION_MILLIS = 550L;
    public static final ClickThrottle INSTANCE = new ClickThrottle();

    public static long lastClicked = -1L;

    private ClickThrottle() {
    }

    public final long getLastClicked$9_16_1_1697_foodyGmsRelease() {
        return lastClicked;
    }

    public final synchronized void setLastClicked$9_16_1_1697_foodyGmsRelease(long lastClicked) {
        ClickThrottle.lastClicked = lastClicked;
    }
}

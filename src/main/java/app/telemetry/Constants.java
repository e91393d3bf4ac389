/*
 * Holds DEFAULT_VALUE, fixed at 0, and creates a DefaultInitializer when the class is first
 * initialized.
 */
package app.telemetry;

public abstract class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new DefaultInitializer();
    }
}

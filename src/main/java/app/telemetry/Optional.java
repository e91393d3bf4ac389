/*
 * Represents a value that is either present or absent. absent() hands out the shared
 * AbsentValue.ABSENT, and of() wraps its argument in a new PresentValue.
 */
package app.telemetry;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public abstract boolean isPresent();

    /**
     * The package-private constructor limits subclasses to this package.
     */
    Optional() {
    }

    public static Optional absent() {
        return AbsentValue.ABSENT;
    }

    public static Optional of(Object obj) {
        return new PresentValue(obj);
    }
}

package app.component2;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentUnwrapper {
    /* Unwraps component holders until a generated component is reached, then casts it to the target type. */
    public static Object get(Object componentHolder, Class targetComponent) {
        if (componentHolder instanceof dagger.hilt.internal.GeneratedComponent) {
            // Throws ClassCastException if the generated component is not of the target type.
            return targetComponent.cast(componentHolder);
        }
        // A null holder fails on getClass() with NullPointerException, not with this exception.
        if (!(componentHolder instanceof GeneratedComponentManager)) {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", componentHolder.getClass(), dagger.hilt.internal.GeneratedComponent.class, GeneratedComponentManager.class));
        }
        // Each level of holder nesting adds one recursive call.
        return get(((GeneratedComponentManager) componentHolder).generatedComponent(), targetComponent);
    }
}

package presenter;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Base of the screen delegates: holds the host (an activity, fragment or view) weakly, so a
 * delegate never keeps a finished screen alive. attach sets the host again; detach drops it.
 */
public class BasePresenter<T> {

    @Nullable
    private WeakReference<T> reference;

    public BasePresenter(@Nullable T reference) {
        attach(reference);
    }

    /** The host, or null once it is detached or collected. */
    @Nullable
    public T getReference() {
        WeakReference<T> current = reference;
        return current == null ? null : current.get();
    }

    public void attach(@Nullable T reference) {
        this.reference = reference == null ? null : new WeakReference<>(reference);
    }

    public void detach() {
        reference = null;
    }
}

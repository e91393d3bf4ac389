/*
 * Concrete Detachable whose detach() routes to the no-op DetachHelper, the same as the default.
 */
package app.lifecycle;

public final class DetachableImpl implements Detachable {

    @Override
    public void detach() {
        DetachHelper.detach(this);
    }
}

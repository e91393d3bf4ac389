package sync;

import kotlin.coroutines.Continuation;

/**
 * An interface of a counting semaphore which suspends [acquire] invocations
 * when the number of available permits is zero, or resumes waiting [acquire] invocations
 * when a [release] invocation increases it.
 */
public interface Semaphore {

    /**
     * Acquires a permit from this semaphore, suspending until one is available.
     */
    public Object acquire(Continuation continuation);

    /**
     * Tries to acquire a permit from this semaphore without suspension.
     *
     * @return `true` if a permit was acquired, `false` otherwise.
     */
    public boolean tryAcquire();

    /**
     * Returns current number of available permits.
     */
    public int getAvailablePermits();

    /**
     * Releases a permit, returning it into this semaphore.
     */
    public void release();
}

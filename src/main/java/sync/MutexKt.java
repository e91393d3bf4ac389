/*
 * Creates coroutine mutexes backed by MutexImpl and exposes a shared NO_OWNER marker symbol.
 */
package sync;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;

public abstract class MutexKt {

    private static final Symbol NO_OWNER = new Symbol("NO_OWNER");
    private static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    /**
     * This is a default-argument bridge: when bit 0 of mask is set, locked is replaced by false.
     * For example, mask 1 with locked true still yields an unlocked MutexImpl.
     */
    public static Mutex createMutex$default(boolean locked, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return NO_OWNER;
    }
}

package sync;

import of.F_2;

public abstract class MutexKt {

    private static final F_2 NO_OWNER = new F_2("NO_OWNER");
    private static final F_2 ALREADY_LOCKED_BY_OWNER = new F_2("ALREADY_LOCKED_BY_OWNER");

    public static final sf.a_2 createMutex(boolean locked) {
        return new sf.b_2(locked);
    }

    /**
     * When bit 0 of mask is set, locked is replaced by false. For example, mask 1 gives an
     * unlocked mutex even if true was passed.
     */
    public static sf.a_2 createMutex$default(boolean locked, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final F_2 getNoOwner() {
        return NO_OWNER;
    }
}

package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import of.C_2;
import of.F_2;

final class SemaphoreSegment extends C_2 {
    private final AtomicReferenceArray slots;

    /**
     * The slot count comes from sf.f_2.h(), and r() reports the same call, so the array length and
     * r() agree.
     */
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(sf.f_2.h());
        this.slots = atomicReferenceArray;
    }

    @Override
    public int r() {
        return sf.f_2.h();
    }

    @Override
    public void s(int i, Throwable e, Qe.g_2 context) {
        // Slot i is overwritten with the sf.f_2.e() marker before t() runs. The exception and
        // context are ignored.
        F_2 marker = sf.f_2.e();
        getSlots().set(i, marker);
        t();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.d + ", hashCode=" + hashCode() + "]";
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }
}

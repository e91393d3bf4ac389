package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.SemaphoreKt;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots;

    /**
     * The slot count comes from SemaphoreKt.access$getSEGMENT_SIZE$p(), and r() reports the same call, so the array length and
     * r() agree.
     */
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(SemaphoreKt.access$getSEGMENT_SIZE$p());
        this.slots = atomicReferenceArray;
    }

    @Override
    public int r() {
        return SemaphoreKt.access$getSEGMENT_SIZE$p();
    }

    @Override
    public void s(int i, Throwable e, CoroutineContext context) {
        // Slot i is overwritten with the SemaphoreKt.access$getCANCELLED$p() marker before t() runs. The exception and
        // context are ignored.
        Symbol marker = SemaphoreKt.access$getCANCELLED$p();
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

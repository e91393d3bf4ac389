package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.SemaphoreKt;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots;

    /**
     * The slot count comes from SemaphoreKt.access$getSEGMENT_SIZE$p(), and getNumberOfSlots()
     * reports the same call, so the array length and getNumberOfSlots() agree.
     */
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(SemaphoreKt.access$getSEGMENT_SIZE$p());
        this.slots = atomicReferenceArray;
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.access$getSEGMENT_SIZE$p();
    }

    @Override
    public void onCancellation(int i, Throwable e, CoroutineContext context) {
        // Slot i is overwritten with the SemaphoreKt.access$getCANCELLED$p() marker before
        // onSlotCleaned() runs. The exception and context are ignored.
        Symbol marker = SemaphoreKt.access$getCANCELLED$p();
        getSlots().set(i, marker);
        onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }
}

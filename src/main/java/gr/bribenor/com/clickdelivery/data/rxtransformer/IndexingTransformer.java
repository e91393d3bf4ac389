/*
 * Turns an RxJava 1 stream of values into a stream of IndexedValue, each pairing a value with its
 * position. call zips the source with an iterable that counts up from 0 and never runs out. Each
 * emitted value takes the next number, and the output ends when the source ends. Both the
 * transformer and the counting iterable are shared instances created lazily by holder classes.
 */
package gr.bribenor.com.clickdelivery.data.rxtransformer;

import java.util.Iterator;

import rx.Observable;

/**
 * Pairs every emitted value with its zero-based position in the stream.
 */
public final class IndexingTransformer implements Observable.Transformer<Object, IndexingTransformer.IndexedValue> {
    /**
     * Returns the single shared transformer, which the nested holder class creates on first
     * access.
     */
    public static <T> IndexingTransformer instance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final IndexingTransformer INSTANCE = new IndexingTransformer();
    }

    @Override
    public Observable<IndexedValue> call(Observable<Object> rxObservable) {
        // zipWith asks the iterable for an iterator on each subscription, so every subscriber's
        // indexes start again at 0.
        return rxObservable.zipWith(IndexIterable.instance(), (value, index) -> new IndexedValue(value, index));
    }

    private static final class IndexIterable implements Iterable<Integer> {

        private static class InstanceHolder {
            static final IndexIterable INSTANCE = new IndexIterable();
        }

        static IndexIterable instance() {
            return InstanceHolder.INSTANCE;
        }

        @Override
        public Iterator<Integer> iterator() {
            return new Iterator<Integer>() {

                private int n = 0;

                @Override
                public Integer next() {
                    // The post-increment returns the current count and then advances it, so
                    // successive calls yield 0, 1, 2 and so on.
                    return n++;
                }

                @Override
                public boolean hasNext() {
                    // Always true, so the index source never ends the zip; only the upstream's
                    // completion or error does.
                    return true;
                }

                @Override
                public void remove() {
                    throw new RuntimeException("not supported");
                }

            };
        }

    }

    /**
     * Immutable pair of a value and its index. toString renders index 3 with value "x" as "3->x".
     */
    public static final class IndexedValue {
        private final int index;
        private final Object value;

        public IndexedValue(Object value, int index) {
            this.index = index;
            this.value = value;
        }

        public int index() {
            return index;
        }

        @Override
        public String toString() {
            return index + "->" + value;
        }

        public Object value() {
            return value;
        }
    }
}

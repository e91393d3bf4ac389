/*
 * Stand-in for androidx.room.rxjava3.RxRoom (room-rxjava3), which no registry serves in the project's Room
 * version. Written from its callers, the generated DAOs (MapRouteDaoImpl, RecentSearchesDaoImpl): createSingle
 * turns a Room query, given as a Callable, into a Single that runs the query on each subscription, emits its row,
 * and signals the query's exception (EmptyResultSetException for no row) as the error.
 */
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    throw new EmptyResultSetException("Query returned null.");
                }
                emitter.onSuccess(result);
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}

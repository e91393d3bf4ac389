/*
 * Stand-in for androidx.room.rxjava3.EmptyResultSetException (room-rxjava3), which no registry serves in the
 * project's Room version. Written from its callers: the generated DAOs (MapRouteDaoImpl, RecentSearchesDaoImpl)
 * throw it when a query for a Single finds no row, and SearchRepositoryImpl tells it apart from other errors.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

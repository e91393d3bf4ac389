/*
 * Implements the hit event repository by handing each call straight to the database's hit event
 * DAO. Reading all hits passes the retry count from the current settings config, so which hits
 * come back depends on that setting at call time.
 */
package perseus.storage

import app.injection.CoreModule
import com.deliveryhero.perseus.data.local.db.TrackingDatabase
import entity.HitEvent
import entity.Session
import io.reactivex.Single

internal class HitEventStore(private val database: TrackingDatabase) : HitEventRepository {

    override val session: Session
        get() = database.hitEventDao().getSession()

    override fun getAllHits(): Single<List<HitEvent>> {
        return database.hitEventDao().getHits(
            CoreModule.settings.config().retryCount
        )
    }

    override fun insertEvents(events: List<HitEvent>) {
        database.hitEventDao().insertAll(events)
    }

    override fun deleteBefore(timestamp: Long): Int {
        return database.hitEventDao().deleteOlderThan(timestamp)
    }

    override fun insertHit(hitEvent: HitEvent): Long {
        return database.hitEventDao().insert(hitEvent)
    }
}

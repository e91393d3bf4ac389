package db.migrations

import q3.b_2
import u3.g_2

/**
 * No default, so existing rows get NULL for eventAction.
 */
class Migration7To8 : b_2(7, 8) {
    override fun migrate(database: g_2) {
        database.q(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN eventAction TEXT",
        )
    }
}

package db.migrations

import q3.b_2
import u3.g_2

/**
 * NOT NULL needs the default here too; existing rows get 0.
 */
class Migration6To7 : b_2(6, 7) {
    override fun migrate(database: g_2) {
        database.q(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN isDebug INTEGER DEFAULT 0 NOT NULL",
        )
    }
}

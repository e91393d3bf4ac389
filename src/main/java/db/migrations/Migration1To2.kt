package db.migrations

import q3.b_2
import u3.g_2

/**
 * NOT NULL needs the default for the ALTER to succeed; existing rows get 0.
 */
class Migration1To2 : b_2(1, 2) {
    override fun migrate(database: g_2) {
        database.q(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN sessionOffset INTEGER NOT NULL DEFAULT 0",
        )
    }
}

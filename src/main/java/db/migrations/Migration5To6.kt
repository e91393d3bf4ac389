package db.migrations

import q3.b_2
import u3.g_2

/**
 * Existing rows receive the default in both new columns, which stay nullable.
 */
class Migration5To6 : b_2(5, 6) {
    override fun migrate(database: g_2) {
        database.q(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN ecommerceItems TEXT DEFAULT \"[]\"",
        )
        database.q(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN ecommerceComponents TEXT DEFAULT \"[]\"",
        )
    }
}

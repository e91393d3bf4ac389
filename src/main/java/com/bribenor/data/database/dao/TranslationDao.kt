/*
 * Declares the Room operations on the `translation` table, all keyed by hashKey: an insert that
 * replaces on conflict, a suspend lookup that returns null when nothing matches, deletes by key or
 * of every row, and a trim that keeps only the newest rows.
 */
package com.bribenor.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import translation.TranslationEntity

@Dao
interface TranslationDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertTranslation(translation: TranslationEntity)

  @Query("select * from translation where hashKey = :hashKey")
  suspend fun getTranslation(hashKey: String): TranslationEntity?

  @Query("delete from translation")
  fun deleteAllTranslations()

  @Query("delete from translation where hashKey = :hashKey")
  fun deleteTranslation(hashKey: String)

  /**
   * Keeps the toLeftEntityCount rows with the latest timestamps. A count of 0 deletes every row,
   * and rows with equal timestamps may fall on either side of the cut.
   */
  @Query("delete from translation where hashKey not in (select hashKey from translation order by timestamp desc limit :toLeftEntityCount)")
  fun deleteOldestTranslations(toLeftEntityCount: Int)
}

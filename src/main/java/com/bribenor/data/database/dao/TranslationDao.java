package com.bribenor.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.coroutines.Continuation;

import translation.TranslationEntity;

@Dao
public interface TranslationDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertTranslation(TranslationEntity translation);

  /**
   * Suspending lookup. It yields null when no row has this hashKey.
   */
  @Query("select * from translation where hashKey = :hashKey")
  Object getTranslation(String hashKey, Continuation<? super TranslationEntity> $completion);

  @Query("delete from translation")
  void deleteAllTranslations();

  @Query("delete from translation where hashKey = :hashKey")
  void deleteTranslation(String hashKey);

  /**
   * Keeps the toLeftEntityCount newest rows by timestamp and deletes the rest. For example, 100
   * rows with 30 leaves 30.
   */
  @Query("delete from translation where hashKey not in (select hashKey from translation order by timestamp desc limit :toLeftEntityCount)")
  void deleteOldestTranslations(int toLeftEntityCount);
}

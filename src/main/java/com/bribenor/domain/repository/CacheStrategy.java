/*
 * Lists the caching modes a repository can use. getEntries returns all four in declaration order
 * and is built once.
 */
package com.bribenor.domain.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheStrategy { NO_CACHE, MEMORY, DATABASE, DATABASE_SYNCED;

    private static final EnumEntries<CacheStrategy> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CacheStrategy> getEntries() {
        return $ENTRIES;
    }
}

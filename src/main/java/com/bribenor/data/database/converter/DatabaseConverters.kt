/*
 * Turns badges, location lists and string lists into JSON text and back, using one shared Gson
 * instance, so that each value can be kept as a single string.
 */
package com.bribenor.data.database.converter

import badge.Badge
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import location.LocationEntity

object DatabaseConverters {

    private val gson = Gson()

    /**
     * A null badge becomes the JSON text "null", not a Kotlin null.
     */
    fun fromBadge(badge: Badge?): String? {
        return gson.toJson(badge)
    }

    fun toBadge(badgeJson: String?): Badge? {
        return badgeJson?.let {
            gson.fromJson(it, Badge::class.java)
        }
    }

    fun locationListToString(locations: List<LocationEntity>?): String? {
        return gson.toJson(locations)
    }

    fun toLocationList(locationsJson: String?): List<LocationEntity>? {
        if (locationsJson == null) return null
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise lose, so the elements come back as LocationEntity.
        val listType = object : TypeToken<List<LocationEntity>>() {}.type
        return gson.fromJson(locationsJson, listType)
    }

    fun stringToList(value: String): List<String> {
        return gson.fromJson(value, object : TypeToken<List<String>>() {}.type)
    }

    fun stringListToString(value: List<String>): String {
        return gson.toJson(value)
    }

}

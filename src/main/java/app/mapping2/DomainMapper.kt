package app.mapping2

import api.ApiSettings
import reminders.Provisioning

/**
 * A missing optimization flag becomes false, so optimize is never null.
 */
fun ApiSettings.ApiImage.toDomainModel(): Provisioning.Settings2.Image =
    Provisioning.Settings2.Image(optimize = optimization ?: false)

fun ApiSettings.toDomainModel(): Provisioning.Settings2 =
    Provisioning.Settings2(
        image = image?.toDomainModel(),
    )

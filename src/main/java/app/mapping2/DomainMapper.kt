package app.mapping2

import api.ApiSettings
import reminders.Provisioning

/**
 * A missing optimization flag becomes false, so optimize is never null.
 */
fun ApiSettings.ApiImage.toDomainModel(): Provisioning.Settings.Image =
    Provisioning.Settings.Image(optimization = optimization ?: false)

fun ApiSettings.toDomainModel(): Provisioning.Settings =
    Provisioning.Settings(
        image = image?.toDomainModel(),
    )

/**
 * The same mapping for the callers that name the mapper.
 */
object DomainMapper {
    fun toDomainModel(apiSettings: ApiSettings) = apiSettings.toDomainModel()
}

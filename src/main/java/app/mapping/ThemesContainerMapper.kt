package app.mapping

import api.ApiThemesContainer
import reminders.Provisioning

object ThemesContainerMapper {

    /**
     * Themes without a name or hash are dropped; the theme named by "selected" is marked selected.
     */
    fun toDomainModel(containerApi: ApiThemesContainer) = Provisioning.DomainProvisioningThemesContainer(
        themes = containerApi.available.orEmpty().mapNotNull { theme ->
            val name = theme.name ?: return@mapNotNull null
            val hash = theme.hash ?: return@mapNotNull null
            Provisioning.DomainProvisioningTheme(
                name = name,
                description = theme.description.orEmpty(),
                hash = hash,
                selected = name == containerApi.selected
            )
        }
    )
}

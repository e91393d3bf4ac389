/*
 * Maps a server radio option node to a domain RadioOptionComponent that holds its text and
 * selected state.
 */
package com.bribenor.data.model.component

import org.json.JSONException

class ApiRadioOptionComponent(
        private val attributes: Attributes? = null
) : BaseComponent() {

    class Attributes(
            val selected: Boolean? = null,
            val text: String? = null
    ) : BaseComponent.ComponentOptions()

    /**
     * Converts data model to domain model.
     *
     * @return [ui.component.RadioOptionComponent]
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.RadioOptionComponent? {
        val uiUuid: String = uuid ?: return null
        /**
         * Both uuid and text are required, and a missing one makes the option null. The
         * constructor arguments below are positional, so their order must follow the
         * RadioOptionComponent parameters.
         */
        val uiText: String = attributes?.text ?: return null

        /**
         * A missing selected flag counts as false. The text is the value already checked above.
         */
        return ui.component.RadioOptionComponent(
                uiUuid,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                attributes?.tooltip?.toDomainTooltip(),
                attributes?.insets?.toDomainInsets(),
                attributes?.style?.toDomainStyle(),
                attributes?.selected ?: false,
                uiText
        )
    }
}

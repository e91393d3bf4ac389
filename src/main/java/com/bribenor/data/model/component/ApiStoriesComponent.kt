/*
 * Maps the API stories component to a domain StoriesComponent that contains only its story
 * children. Each story gets an added click destination that opens the stories at that story's
 * index. The container gets one that opens them at index 0.
 */
package com.bribenor.data.model.component

import app.action.Destination
import app.action.StoriesParameters
import ui.component.BaseComponent as DomainComponent
import ui.component.StoriesComponent
import ui.component.StoriesProductComponent
import ui.event.DomainEvents
import org.json.JSONException

class ApiStoriesComponent(private val attributes: Attributes? = null) : BaseComponent() {

    /**
     * Adds only a title to the inherited options. A missing title becomes "" in the domain
     * component.
     */
    data class Attributes(val title: String? = null) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Without a uuid or a child list the conversion returns null, even when the children would
         * convert.
         */
        val uuid = uuid ?: return null
        val componentList = componentList ?: return null
        /**
         * Children that convert to null or to any other type are dropped. The indices used below
         * count only the stories that remain.
         */
        val storyComponents = componentList.mapNotNull { it?.toDomainComponent() as? StoriesProductComponent }
        /**
         * Falls back to empty events, so the container still gets a click to append to.
         */
        val events = events?.toDomainEvents() ?: DomainEvents()
        // Each story gets a click action opening the stories at its own position
        val linkedStoryComponents = storyComponents.mapIndexed { index, component ->
            component.copy(events = (component.events ?: DomainEvents()).let { events ->
                events.copy(click = (events.click?.toMutableList() ?: mutableListOf()).also { list ->
                    list.add(Destination.Stories(StoriesParameters(storyComponents, index)))
                })
            })
        }
        /**
         * The Stories destination is added after any clicks the container already has.
         * StoriesParameters gets storyComponents, the stories before their own Stories clicks were
         * added. For three stories, tapping the second one opens at index 1, and tapping the
         * container opens at index 0.
         */
        return StoriesComponent(uuid, parent, events.copy(click = (events.click?.toMutableList() ?: mutableListOf()).also { list ->
            list.add(Destination.Stories(StoriesParameters(storyComponents, 0)))
        }), linkedStoryComponents, tooltip = attributes?.tooltip?.toDomainTooltip(), insets = attributes?.insets?.toDomainInsets(), style = attributes?.style?.toDomainStyle(), title = attributes?.title ?: "")
    }
}

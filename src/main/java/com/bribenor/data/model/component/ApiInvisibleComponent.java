/*
 * Maps an invisible component to an empty domain ListComponent that keeps only the uuid, parent
 * and events.
 */
package com.bribenor.data.model.component;

import app.events.ApiEvents;
import ui.event.DomainEvents;
import org.json.JSONException;
import ui.component.ListComponent;

// ************************* GENERIC COMPONENTS MODELS ****************************
public final class ApiInvisibleComponent extends BaseComponent {

    @Override
    public ui.component.BaseComponent toDomainComponent() throws JSONException {
        // Unlike the other components, a missing uuid does not reject this one: it becomes an
        // empty string, so the result is never null.
        String uuid = getUuid();
        if (uuid == null)
            uuid = "";

        String parent = getParent();

        ApiEvents events = getEvents();
        DomainEvents domainDomainEvents = (events != null) ? events.toDomainEvents() : null;

        return new ListComponent(uuid, parent, domainDomainEvents, null, null, null, null, null);
    }

}

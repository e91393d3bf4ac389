package com.bribenor.data.model.component;

import app.events.ApiEvents;
import com.google.gson.annotations.SerializedName;
import java.util.List;

import org.json.JSONException;

public abstract class BaseComponent {

    private String uuid;
    /**
     * Stays null unless the JSON supplies it or setComponentList is called, so readers must handle
     * null.
     */
    @SerializedName("components")
    private List<? extends BaseComponent> componentList = null;
    private String parent;
    private ApiEvents events;
    private String type;

    /**
     * Gives the stored list back as List<BaseComponent> by an unchecked cast.
     */
    public final List<BaseComponent> getComponentList() {
        return (List<BaseComponent>) componentList;
    }

    public final ApiEvents getEvents() {
        return this.events;
    }

    public final String getParent() {
        return this.parent;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setComponentList(final List<? extends BaseComponent> componentList) {
        this.componentList = componentList;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public abstract ui.component.BaseComponent toDomainComponent() throws JSONException;

    /**
     * Options shared by component kinds. There are no setters, so the fields are filled
     * reflectively, such as by Gson.
     */
    public static abstract class ComponentOptions {
        private ApiInsets insets;
        private Integer rank;
        private ApiStyle style;
        private TooltipModel tooltip;

        public final ApiInsets getInsets() {
            return this.insets;
        }

        public final Integer getRank() {
            return this.rank;
        }

        public final ApiStyle getStyle() {
            return this.style;
        }

        public final TooltipModel getTooltip() {
            return this.tooltip;
        }
    }

}

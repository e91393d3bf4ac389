/*
 * Defines two toggle actions, each holding the lowercase string that getAction returns.
 */
package adjust;

public enum ToggleAction {
    ENABLE("enable"),
    DISABLE("disable");


    /**
     * Built once from values(), so getEntries returns the same entries object on every call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String action;

    ToggleAction(String action) {
        this.action = action;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getAction() {
        return this.action;
    }
}

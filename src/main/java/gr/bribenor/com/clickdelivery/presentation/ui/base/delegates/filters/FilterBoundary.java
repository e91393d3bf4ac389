package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters;

public enum FilterBoundary {
    START, END
    ;

    /**
     * Built once from values() when the class loads; getEntries always returns this same object.
     */
    private static final Se.a_2 $ENTRIES = Se.b_2.a(values());

    public static Se.a_2 getEntries() {
        return $ENTRIES;
    }
}

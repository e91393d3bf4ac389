package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums;

import Se.b_2;

public enum BottomSheetAction {
    REJECT, ACCEPT
    ;

    /**
     * Built once from values() when the class loads; getEntries always returns this same object.
     */
    private static final Se.a_2 $ENTRIES = b_2.a(values());

    public static Se.a_2 getEntries() {
        return $ENTRIES;
    }
}

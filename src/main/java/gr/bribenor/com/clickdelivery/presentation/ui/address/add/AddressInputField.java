/*
 * Lists the address fields that can be missing. Each constant carries a key string that both
 * getValue and toString return, so string conversion yields streetNumber rather than
 * MISSING_STREET_NUMBER; getEntries exposes the constants as a Kotlin EnumEntries.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressInputField {
    MISSING_STREET_NAME("street"),
    MISSING_STREET_NUMBER("streetNumber"),
    MISSING_CITY("city"),
    MISSING_AREA("area"),
    MISSING_ZIP_CODE("zipCode");

    private static final EnumEntries<AddressInputField> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AddressInputField(String value) {
        this.value = value;
    }

    public static EnumEntries<AddressInputField> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}

/*
 * The four search tabs, each bundling the strings a tab needs: a vertical value taken from
 * VerticalType (null for All), a screen type, a navigation option, a vertical type and a
 * vendor-list trigger. Getters expose them unchanged, and getEntries lists the constants in
 * declaration order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import app.cart3.VerticalType;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchTab {
    All(null, "search_result_all", "all", "", "launcher_search"),
    Food(VerticalType.FOOD.getValue(), "search_result_food", "food", "restaurants", "restaurants"),
    Shops(VerticalType.SHOP.getValue(), "search_result_shops", "agora", "shops", "shops"),
    Supermarkets(VerticalType.SUPERMARKET.getValue(), "search_result_supermarkets", "supermarket", "supermarkets", "supermarkets");


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String navigationOption;
    private final String screenType;
    private final String vendorListTrigger;
    private final String vertical;
    private final String verticalType;

    /**
     * Arguments arrive in the order vertical, screenType, navigationOption, verticalType,
     * vendorListTrigger, which differs from the field order; for Food, navigationOption is "food"
     * and verticalType is "restaurants".
     */
    SearchTab(String vertical, String screenType, String navigationOption, String verticalType, String vendorListTrigger) {
        this.vertical = vertical;
        this.screenType = screenType;
        this.navigationOption = navigationOption;
        this.verticalType = verticalType;
        this.vendorListTrigger = vendorListTrigger;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getNavigationOption() {
        return this.navigationOption;
    }

    public final String getScreenType() {
        return this.screenType;
    }

    public final String getVendorListTrigger() {
        return this.vendorListTrigger;
    }

    public final String getVertical() {
        return this.vertical;
    }

    public final String getVerticalType() {
        return this.verticalType;
    }
}

/*
 * Declares the hook a generated component uses to inject a FiltersBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet;

public interface FiltersBottomSheetInjector {
    void injectFiltersBottomSheet(FiltersBottomSheet filtersBottomSheet);
}

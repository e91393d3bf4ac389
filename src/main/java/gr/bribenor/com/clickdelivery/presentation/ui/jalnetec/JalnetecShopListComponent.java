/*
 * Injection entry point that fills the dependencies of a JalnetecShopListBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec;

public interface JalnetecShopListComponent {
    void injectJalnetecShopListBottomSheet(JalnetecShopListBottomSheet jalnetecShopListBottomSheet);
}

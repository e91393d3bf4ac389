/*
 * Contract that HiltShopActivity.inject casts its component to, in order to fill a ShopActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

public interface ShopActivityInjector {

    void injectShopActivity(ShopActivity shopActivity);
}

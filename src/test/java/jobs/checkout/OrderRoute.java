package jobs.checkout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.cart3.CategoryModel;
import app.shop.ShopOptions;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import product.Product;
import java.time.Duration;
import start.Screens;
import start.StartHost;
import start.StartRoute;

/** What the order jobs share: a customer who can order, signed in on the device, and the app started. */
public abstract class OrderRoute extends StartRoute {

    /** Signs the customer in through the app's own authentication use case and starts the app. */
    public static Activity startSignedIn(StartHost host, Customer customer, String screen) throws Exception {
        signInOnTheDevice(customer);
        return start(host, screen);
    }

    /** Opens the shop's profile with the options its list cards give, and waits until the app holds the shop. */
    public static Activity openShop(StartHost host, long shopId) throws Exception {
        Activity from = host.current();
        from.startActivity(new Intent(from, ShopActivity.class).putExtra(ShopActivity.ARG_OPTIONS, new ShopOptions(shopId)));
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        CartUseCase cart = app().cartUseCase();
        StartHost.runUntil(() -> cart.getViewingShop() != null, Duration.ofSeconds(20));
        // the profile's own follow-ups (offers, stored cart, first validation) settle before a user's first tap
        host.run(Duration.ofSeconds(5), Duration.ofSeconds(5));
        return host.current();
    }

    /** Adds the shop's product to the cart as its menu's add button does (the cart use case, then validation). */
    public static void addToCart(String code, int quantity) throws Exception {
        CartUseCase cart = app().cartUseCase();
        Product found = null;
        for (CategoryModel category : cart.getViewingShop().getCatalog().getFlattenedCategories(false)) {
            for (Object item : category.getItems()) {
                if (item instanceof Product && ((Product) item).getCode().equals(code)) found = (Product) item;
            }
        }
        cart.addProductToCartAndValidate(cart.buildCartProduct(found, quantity, "shop_details"), false);
    }

    /** Taps the cart button of the bottom panel (the shop's "view cart", the checkout's "order") once it takes taps. */
    public static void tapCartButton(StartHost host) throws Exception {
        Activity activity = host.current();
        StartHost.runUntil(() -> {
            View button = Screens.shown(activity.getWindow().getDecorView(), ViewIds.button_cart_info_view);
            return button != null && button.findViewById(ViewIds.button_view).hasOnClickListeners()
                    && !button.findViewById(ViewIds.progress_wheel).isShown();
        }, Duration.ofSeconds(20));
        Screens.tap(Screens.shown(activity.getWindow().getDecorView(), ViewIds.button_cart_info_view).findViewById(ViewIds.button_view));
    }
}

package jobs.checkout;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.cart3.CategoryModel;
import app.di.EntryPointLookup;
import app.shop.ShopOptions;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import product.Product;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import di.accessors.AppComponent;
import io.reactivex.rxjava3.disposables.Disposable;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.RuntimeEnvironment;
import resource.Resource;
import start.StartHost;
import start.StartRoute;

/** What the order jobs share: a customer who can order, signed in on the device, and the app started. */
public abstract class OrderRoute extends StartRoute {

    /** Signs the customer in through the app's own authentication use case and starts the app. */
    public static Activity startSignedIn(StartHost host, Customer customer, String screen) throws Exception {
        AuthenticationUseCase authentication = app().authenticationUseCase();
        AtomicReference<Object> result = new AtomicReference<>();
        Disposable login = authentication.login(customer.email, customer.password).subscribe(result::set, result::set);
        StartHost.runUntil(() -> result.get() != null, Duration.ofSeconds(30));
        login.dispose();
        assertTrue("the app's sign-in gave " + result.get(), result.get() instanceof Resource.Success);
        return start(host, screen);
    }

    public static AppComponent app() {
        return EntryPointLookup.getEntryPoint(RuntimeEnvironment.getApplication(), AppComponent.class);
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
            View button = shownById(activity.getWindow().getDecorView(), ViewIds.button_cart_info_view);
            return button != null && button.findViewById(ViewIds.button_view).hasOnClickListeners()
                    && !button.findViewById(ViewIds.progress_wheel).isShown();
        }, Duration.ofSeconds(20));
        tap(shownById(activity.getWindow().getDecorView(), ViewIds.button_cart_info_view).findViewById(ViewIds.button_view));
    }

    /** Taps the view, a moment after any earlier tap (the app's buttons ignore a second tap within half a second). */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** The first shown view with the id, or null. */
    public static View shownById(View root, int id) {
        if (!root.isShown()) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownById(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a finger does: the click goes to the nearest clickable view holding it. */
    public static void tapText(Activity activity, String text) throws Exception {
        StartHost.runUntil(() -> shownText(activity.getWindow().getDecorView(), text) != null, Duration.ofSeconds(20));
        View view = shownText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    /** The view with the id inside the list row that shows the text. */
    public static View inRowOf(Activity activity, String text, int id) throws Exception {
        StartHost.runUntil(() -> shownText(activity.getWindow().getDecorView(), text) != null, Duration.ofSeconds(20));
        View row = shownText(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** The shown view whose text is exactly text, or null. */
    public static View shownText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

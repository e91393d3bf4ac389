package jobs.address;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.time.Duration;
import start.BackendAccount;
import start.StartHost;
import start.StartRoute;

/** The way to the saved addresses as a user goes: signed in, started, the profile icon on Discover, then Addresses. */
abstract class Addresses extends StartRoute {

    StartHost host;

    /** Signs the account in, starts the app and opens its address list from the account hub; returns the list. */
    RecyclerView openList(BackendAccount account, String screenName) throws Exception {
        signInOnTheDevice(account);
        host = new StartHost();
        start(host, screenName);
        View decor = host.current().getWindow().getDecorView();
        StartHost.runUntil(() -> shown(decor, ViewIds.image_view_user_account) != null, Duration.ofSeconds(10));
        AddAddressJobTest.tap(shown(decor, ViewIds.image_view_user_account));
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
        String label = host.current().getString(StringResources.drawer_addresses);
        StartHost.runUntil(() -> text(host.current().getWindow().getDecorView(), label) != null, Duration.ofSeconds(20));
        View row = text(host.current().getWindow().getDecorView(), label);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        AddAddressJobTest.tap(row);
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
        Activity screen = host.current();
        StartHost.runUntil(() -> screen.findViewById(gr.bribenor.com.clickdelivery.R.id.address_list_recyclerview) != null, Duration.ofSeconds(10));
        return screen.findViewById(gr.bribenor.com.clickdelivery.R.id.address_list_recyclerview);
    }

    static di.accessors.AppComponent app() {
        return app.di.EntryPointLookup.getEntryPoint(org.robolectric.RuntimeEnvironment.getApplication(),
                di.accessors.AppComponent.class);
    }

    /** The first shown view with this id under view, or null. */
    static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view that says exactly this text, or null. */
    static View text(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

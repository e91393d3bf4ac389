/*
 * Robolectric shadow of LocationServices that returns dynamic-proxy clients in place of Play
 * services ones. The settings client resolves every call at once as met. The fused client turns a
 * request for updates with a LocationCallback and a Looper into a GPS-provider registration on the
 * app's LocationManager, and wraps each fix in a LocationResult for the callback. Each fused
 * client keeps its own map from callback to the listener it made, so removeLocationUpdates can
 * unregister that same listener later.
 */
package jobs.address;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Play services location, which a phone has and this host hasn't: the fused provider
 * passes on the fixes of the device's GPS provider (Robolectric's LocationManager, where a test
 * sets a location as the device would), and the location settings are met. Used with
 * {@code instrumentedPackages = "com.google.android.gms.location"}.
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        // Whatever method is called, such as checkLocationSettings, gets a Task already completed
        // with a RESULT_SUCCESS response and no settings states, so the app goes on as though
        // location were on.
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[] {SettingsClient.class},
                (self, method, args) -> Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null))));
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        // The application context's manager is used, so fixes set on its GPS provider reach every
        // client handed out here.
        LocationManager locations = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Created once per client, so a callback can be removed only through the client that
        // registered it.
        Map<Object, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (self, method, args) -> {
                    // Only the three-argument overload whose second argument is a LocationCallback
                    // is forwarded, as request, callback, looper; the request in the first
                    // argument is not read, so its interval and priority have no effect.
                    if (method.getName().equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                        LocationCallback callback = (LocationCallback) args[1];
                        // Each fix becomes a one-element LocationResult, so the callback sees one
                        // location per update.
                        LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
                        listeners.put(callback, listener);
                        // Zero minimum time and distance pass on every fix the GPS provider gets,
                        // posted on the caller's looper.
                        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, (Looper) args[2]);
                    } else if (method.getName().equals("removeLocationUpdates") && listeners.containsKey(args[0])) {
                        // Removing from the map both yields the listener to unregister and forgets
                        // the callback; callbacks never registered are skipped by the containsKey
                        // check.
                        locations.removeUpdates(listeners.remove(args[0]));
                    }
                    // Every call, handled or not, resolves at once with a null result, so
                    // getLastLocation, for one, yields no location.
                    return Tasks.forResult(null);
                });
    }
}

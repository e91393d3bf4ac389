package start;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of Google Maps, which a phone's Play services load into MapView and this host
 * can't (no renderer module): the view hands out a map that keeps its camera where the app moves
 * it and draws nothing (nor the markers and lines added to it; the markers' places are kept). A user dragging the pin is
 * {@link #moveTo}. Used with {@code instrumentedPackages = "com.google.android.gms.maps"}.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    private static CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private static final List<LatLng> markers = new ArrayList<>();

    static {
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) proxy(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza((zzi) proxy(zzi.class)); // marker icons
    }

    /** The camera's target, where the app reads the pin. */
    public static void moveTo(double latitude, double longitude) {
        camera = new CameraPosition(new LatLng(latitude, longitude), camera.zoom, 0, 0);
    }

    public static CameraPosition camera() {
        return camera;
    }

    /** The places of the markers added to the maps, in order. */
    public static List<LatLng> markers() {
        return markers;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Implementation
    protected void onCreate(Bundle state) {
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle state) {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? self == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getName();
            }
            switch (method.getName()) {
                case "getCameraPosition": return camera;
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback":
                    Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (update instanceof CameraPosition) camera = (CameraPosition) update;
                    return null;
                case "newCameraPosition": return ObjectWrapper.wrap(args[0]);
                case "newLatLng": return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], camera.zoom, 0, 0));
                case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
                case "getUiSettings": return proxy(IUiSettingsDelegate.class);
                case "addMarker": markers.add(((MarkerOptions) args[0]).getPosition()); break;
                default: break;
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return Boolean.TRUE;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            if (r == double.class) return 0d;
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
            if (IInterface.class.isAssignableFrom(r)) return proxy(r);   // markers, lines, circles the map adds
            return null;
        });
    }
}

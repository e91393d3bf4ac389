package jobs.browse;

import android.os.Bundle;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of Google Maps, which a phone's Play services load into MapView and this host can't
 * (no renderer module): the view takes the lifecycle calls and its map never becomes ready, as when
 * the map can't be loaded. Used with {@code instrumentedPackages = "com.google.android.gms.maps"}.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
    }

    @Implementation
    protected void onCreate(Bundle state) {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }
}

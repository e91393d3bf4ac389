package jobs.checkout;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services hold no maps module (its code ships inside the Play services app,
 * which a Robolectric host lacks): the maps SDK, the only caller of this form of the check, is told
 * so, and a map view shows the fallback a phone without the module shows. Used next to
 * start.ShadowPlayServices.
 */
@Implements(GooglePlayServicesUtil.class)
public class ShadowMapsModuleMissing {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SERVICE_MISSING;
    }
}

package start;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services, which a phone has installed and Robolectric has not (the
 * registry serves no shadows-playservices): the availability check answers SUCCESS, as genuine
 * services of a current version do. Used with
 * {@code @Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")}.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServices {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}

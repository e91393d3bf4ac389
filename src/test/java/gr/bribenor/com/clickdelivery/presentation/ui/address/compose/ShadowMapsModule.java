package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import android.content.Context;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapsInitializer;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Maps module that a phone's Play services load when Maps is initialised (this host has none): it hands out
 * delegates that build camera updates and marker icons and draw nothing. Only MapsInitializer asks for it, so
 * CameraUpdateFactory works only once the app initialises Maps. Used with
 * {@code instrumentedPackages = "com.google.android.gms.maps"}.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc")
public class ShadowMapsModule {

    @Implementation
    protected static Object zza(Context context, MapsInitializer.Renderer renderer) throws ClassNotFoundException {
        return proxy(Class.forName("com.google.android.gms.maps.internal.zzf", false, ShadowMapsModule.class.getClassLoader()));
    }

    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == int.class) return 0;
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
            if (IInterface.class.isAssignableFrom(r)) return proxy(r);
            return null;
        });
    }
}

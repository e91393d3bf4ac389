/*
 * Contract for turning a deeplink Uri into a navigation Destination, delivered later as an RxJava
 * Single.
 */
package app.deeplink;

import android.net.Uri;

import io.reactivex.rxjava3.core.Single;

import navigation2.Destination;

public interface DeeplinkNavigator {
    Single<Destination> getDeeplinkNavigation(Uri uri);
}

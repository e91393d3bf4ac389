/*
 * Immutable wrapper for one android.net.Uri, which getUri returns as the same reference.
 */
package gr.bribenor.com.clickdelivery.tracker;

import android.net.Uri;

public class UriEvent {

    private final Uri mUri;

    public UriEvent(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

}

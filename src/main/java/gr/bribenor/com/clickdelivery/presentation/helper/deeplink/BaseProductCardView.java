package gr.bribenor.com.clickdelivery.presentation.helper.deeplink;

import android.net.Uri;

import java.util.HashMap;

/**
 * Reads a link's query into a map, as DeepLinkParser passes it on to the help center.
 */
public class BaseProductCardView {

    /**
     * Each query parameter name with its first value; an empty map for a link without a query.
     */
    public static HashMap<String, String> getQueryMap(Uri uri) {
        HashMap<String, String> query = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, uri.getQueryParameter(name));
        }
        return query;
    }
}

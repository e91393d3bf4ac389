/*
 * One boolean query, isWebViewBackConsumed, for implementers to answer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

public interface WebViewBackHandler {
    boolean isWebViewBackConsumed();
}

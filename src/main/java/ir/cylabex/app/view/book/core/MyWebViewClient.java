/*
 * Intercepts WebView navigation. A URL starting with "hl:" is passed whole to onHighlightClicked,
 * and true is returned, which stops the WebView from loading it. Any other URL returns false, so
 * the WebView loads it normally.
 */
package ir.cylabex.app.view.book.core;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    private final ITextActionCallback iTextActionCallback;

    public MyWebViewClient(ITextActionCallback iTextActionCallback) {
        this.iTextActionCallback = iTextActionCallback;
    }

    private boolean handleUri(Uri uri) {
        String url = uri.toString();
        if (url.startsWith("hl:")) {
            if (this.iTextActionCallback != null) {
                String id = uri.toString();
                this.iTextActionCallback.onHighlightClicked(id);
            }
            return true;
        }
        return false;
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request falls back to WebViewClient's default handling.
        if (request == null) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        Uri url = request.getUrl();
        return this.handleUri(url);
    }

    /**
     * String-based overload for older platform versions, with the same handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return this.handleUri(uri);
    }
}

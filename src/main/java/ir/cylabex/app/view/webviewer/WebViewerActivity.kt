/*
 * Opens a full-screen web page. start() packs the title, url and optional html into the intent,
 * and onCreate reads them back. It shows the title in its own TextView, loads the WebView and
 * hides the progress bar when a page finishes.
 */
package ir.cylabex.app.view.webviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.internals.AnkoInternals
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseActivity

/**
 * Shows a page under a toolbar title: the given html when there is one, otherwise the page at url.
 */
class WebViewerActivity : BaseActivity(true) {

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_HTML = "EXTRA_HTML"

        fun start(context: Context, title: String, url: String, html: String?) {
            val intent = AnkoInternals.createIntent(context, WebViewerActivity::class.java, arrayOf(EXTRA_TITLE to title, EXTRA_URL to url, EXTRA_HTML to html))
            // NEW_TASK lets start() be called with the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_viewer)
        setSupportActionBar(findViewById<Toolbar>(AppViewIds.toolbar))
        // Blanks the action bar's own title so that only the custom title view shows text.
        setTitle("")
        findViewById<TextView>(AppViewIds.titleTextView).text = intent.getStringExtra(EXTRA_TITLE)

        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            // The bar stays visible until the first page finishes; nothing shows it again for
            // later pages.
            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(AppViewIds.progressBar).visibility = View.GONE
            }
        }
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        val html = intent.getStringExtra(EXTRA_HTML)
        // With html present, the url only serves as the base for relative links inside it, and the
        // text is read as UTF-8 HTML; without html, the url is loaded directly.
        if (html == null) webView.loadUrl(url)
        else webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
    }

}

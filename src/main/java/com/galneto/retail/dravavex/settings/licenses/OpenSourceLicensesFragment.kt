/*
 * Shows the open source licenses from an HTML file bundled in the app's assets. The file is loaded
 * into a WebView whose client stops any link in the page from loading.
 */
package com.galneto.retail.dravavex.settings.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.resources.ResourceIds
import app.resources.ResourceIdsBlockOne

class OpenSourceLicensesFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(ResourceIdsBlockOne.openSourceLicensesFragmentLayout, container, false)
        // licensesWebView must exist in the inflated layout. Otherwise findViewById returns null,
        // and passing that to configureWebView's non-null parameter fails.
        val webView = root.findViewById<WebView>(ResourceIds.licensesWebView)
        configureWebView(webView)
        return root
    }

    private fun configureWebView(webView: WebView) {
        webView.apply {
            webViewClient = UrlBlockingWebViewClient()
            loadUrl(OPEN_SOURCE_LICENSES)
        }
    }

    private class UrlBlockingWebViewClient : WebViewClient(){
        /**
         * Returning true for every request tells WebView the app has handled the navigation. Since
         * nothing else is done with it, tapped links go nowhere.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true
    }

    companion object {
        private const val OPEN_SOURCE_LICENSES = "file:///android_asset/open_source_licenses.html"
    }
}

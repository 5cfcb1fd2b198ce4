package app.webview

import android.webkit.WebView
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** The WebView support library's entry points, as the app's adapter exposes them. */
interface ProviderFactory {
    fun getSupportedFeatures(): Array<String>
    fun createWebView(webview: WebView): WebViewProviderBoundaryInterface
    fun getProfileStore(): ProfileStoreBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
}

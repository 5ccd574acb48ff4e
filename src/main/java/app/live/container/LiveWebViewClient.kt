/*
 * Tracks each app-page load through the fragment's pageLoadGuard. onPageStarted resets the guard
 * for a new generation and posts a 15-second TimeoutChecker. onPageFinished either marks the page
 * loaded and cancels that timer, or, for an /index.html page, starts a reload through
 * ReplayCallback. Main-frame errors on the guarded URL call showVersion. Each finished load also
 * re-sends theme, guards, insets, session, the last recommend event and IM state to the page.
 * Screen-capture state follows the URL on both finishes and history updates.
 */
package app.live.container

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.chat.ImManager
import app.version.TimeoutChecker
import com.zb.live.sdk.LiveContainerFragment
import sdk.runtime.ReplayCallback
import sdk.runtime.SdkRuntime

internal class LiveWebViewClient(
    private val fragment: LiveContainerFragment,
) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        fragment.screenCapturePageFromUrl(url)?.let(fragment::updateScreenCaptureState)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The guard acts only when the sanitized URL equals the guarded pageUrl and the page is
        // neither loaded nor already reloading, so repeated finish callbacks do nothing.
        fragment.pageLoadGuard?.let { guard ->
            if (!guard.loaded && app.version.ErrorPageView.sanitizeUrl(url) == guard.pageUrl && !guard.loading) {
                // A finish on /index.html does not count as loaded. Setting loading first blocks a
                // second reload, and the reload gets the current generation.
                if (guard.pageUrl.endsWith("/index.html")) {
                    guard.loading = true
                    val gen = guard.generation
                    if (!guard.loaded) {
                        guard.onReload(ReplayCallback(gen, guard))
                    }
                } else {
                    // Passing null clears every pending message on this handler, including the
                    // TimeoutChecker posted in onPageStarted.
                    guard.loaded = true
                    guard.mainHandler.removeCallbacksAndMessages(null)
                    guard.setVisible(false)
                }
            }
        }
        fragment.screenCapturePageFromUrl(url)?.let(fragment::updateScreenCaptureState)
        fragment.injectTheme()
        fragment.injectHostStandaloneGuard()
        fragment.emitSystemInsets()
        fragment.injectSession()
        // The last recommend-load event is replayed, so a freshly loaded page still receives it.
        fragment.latestRecommendLoadEvent?.let { (event, payload) -> fragment.bridge.emitEvent(event, payload) }
        // This reads the ImManager registered for the current runtime generation. When there is
        // none, a pending state is built and reported instead.
        val imState = (SdkRuntime.state.lookup(SdkRuntime.runtimeGeneration.get()) as ImManager?)
            ?.getCurrentSnapshot()
            ?: SdkRuntime.buildPendingState()
        SdkRuntime.report("im_state", SdkRuntime.toStateMap(imState))
        // The fragment and query are cut off before the suffix test, so ".../room.html?id=1#top"
        // still matches.
        if (url?.substringBefore('#')?.substringBefore('?')?.endsWith("/room.html") == true &&
            fragment.isInRoomMode()
        ) {
            fragment.secondaryWindowTransition?.attach(fragment.webView)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.pageLoadGuard?.let { guard ->
            val handler = guard.mainHandler
            // Blank and about:blank starts leave the guard untouched, so they neither bump the
            // generation nor restart the timer.
            val isAppPage = url != null && !url.isBlank() && url != "about:blank"
            if (isAppPage) {
                guard.generation++
                handler.removeCallbacksAndMessages(null)
                guard.pageUrl = app.version.ErrorPageView.sanitizeUrl(url)
                guard.loaded = false
                guard.loading = false
                guard.setVisible(false)
                val gen = guard.generation
                // gen is read after the increment, which ties this timer to this load's
                // generation.
                handler.postDelayed(TimeoutChecker(gen, guard), 15000L)
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Sub-resource failures are ignored. Only a main-frame error on the guarded URL shows the
        // version view.
        if (request?.isForMainFrame != true) return
        fragment.pageLoadGuard?.let { guard ->
            val sanitized = app.version.ErrorPageView.sanitizeUrl(request.url.toString())
            if (sanitized == guard.pageUrl) guard.showVersion()
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // The same main-frame and URL filter as onReceivedError applies here to HTTP error
        // statuses.
        if (request?.isForMainFrame != true) return
        fragment.pageLoadGuard?.let { guard ->
            val sanitized = app.version.ErrorPageView.sanitizeUrl(request.url.toString())
            if (sanitized == guard.pageUrl) guard.showVersion()
        }
    }
}

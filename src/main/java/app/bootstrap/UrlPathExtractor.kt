package app.bootstrap

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Takes the host-independent part of an absolute http(s) URL. */
object UrlPathExtractor {
    /**
     * The encoded path of url, with its query and fragment when it has them, e.g.
     * "https://a.example/x/y.png?s=1" gives "/x/y.png?s=1". Null when url is not an absolute
     * http(s) URL.
     */
    fun extract(url: String): String? {
        val parsed = url.trim().toHttpUrlOrNull() ?: return null
        val builder = StringBuilder(parsed.encodedPath)
        parsed.encodedQuery?.let { builder.append('?').append(it) }
        parsed.encodedFragment?.let { builder.append('#').append(it) }
        return builder.toString()
    }
}

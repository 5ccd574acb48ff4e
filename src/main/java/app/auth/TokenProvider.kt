package app.auth

import kotlin.jvm.internal.Lambda

/** Supplies the current access token, or null/blank when there is none. */
class TokenProvider(private val token: () -> String?) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? = token()
}

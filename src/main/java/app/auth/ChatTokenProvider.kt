package app.auth

import kotlin.jvm.internal.Lambda

/** Supplies the current refresh token, or null/blank when there is none. */
class ChatTokenProvider(private val token: () -> String?) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? = token()
}

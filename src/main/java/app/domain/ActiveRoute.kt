package app.domain

/**
 * An API route chosen for activation: its base URL (no trailing slash), the domain list it came
 * from, if any (its resource entries then set the resource host), and the health URL that
 * confirmed it, if one was probed.
 */
class ActiveRoute(
    val baseUrl: String,
    val response: ClientDomainsResponse? = null,
    val statusUrl: String? = null,
)

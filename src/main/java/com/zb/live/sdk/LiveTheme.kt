package com.zb.live.sdk

/**
 * Colour theme of the container. LIGHT opens LiveContainerLightActivity; every other theme opens
 * LiveContainerActivity. The name travels in the "extra_theme" extra and argument.
 */
enum class LiveTheme {
    LIGHT,
    DARK,
}

package com.zb.live.sdk

/** Direction of a host tab switch the page asks for ("previous" or "next"). */
enum class LiveTabDirection {
    PREVIOUS,
    NEXT,
}

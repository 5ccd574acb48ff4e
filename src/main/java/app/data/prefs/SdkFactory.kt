package app.data.prefs

import app.livesdk.ChannelHolder

/** Builds the plug-in's lazily created objects, chosen by kind; kind 1 is the channel holder. */
class SdkFactory(private val kind: Int) : () -> ChannelHolder {
    init {
        require(kind == 1) { "unknown SdkFactory kind $kind" }
    }

    override fun invoke(): ChannelHolder = ChannelHolder()
}

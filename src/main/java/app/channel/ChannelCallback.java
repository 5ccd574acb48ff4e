package app.channel;

import app.livesdk.LivePlugin;

import events.EventSink;

import java.util.Map;

import keyevent.DispatchTask;

/**
 * The plug-in's event sink: kind 5 posts each container event to the main thread, where
 * DispatchTask mode 25 sends it on the plug-in's channel as onContainerEvent {event, payload}.
 */
public final class ChannelCallback implements EventSink {
    public final int kind;
    public final LivePlugin plugin;

    public ChannelCallback(int kind, LivePlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void send(String event, Map payload) {
        this.plugin.mainHandler.post(new DispatchTask(this.plugin, event, payload, 25));
    }
}

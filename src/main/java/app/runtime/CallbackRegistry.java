/*
 * Copies the four maps held by a LiveRuntime into new HashMaps: first to entries, second to
 * listeners, third to interceptors and fourth to adapters. Later changes to this registry's maps
 * do not reach the runtime's maps.
 */
package app.runtime;

import java.util.HashMap;

import app.live.LiveRuntime;

public final class CallbackRegistry {
    public final HashMap adapters;
    public final HashMap entries;
    public final HashMap interceptors;
    public final HashMap listeners;

    public CallbackRegistry(LiveRuntime liveRuntime) {
        this.entries = new HashMap((HashMap) liveRuntime.first);
        this.listeners = new HashMap((HashMap) liveRuntime.second);
        this.interceptors = new HashMap((HashMap) liveRuntime.third);
        this.adapters = new HashMap((HashMap) liveRuntime.fourth);
    }
}

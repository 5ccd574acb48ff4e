// Stand-in for VAP's com.tencent.qgame.animplayer.inter.IAnimListener (no registry serves it as a jar), reduced to the events the stand-in player raises.
package com.tencent.qgame.animplayer.inter;

public interface IAnimListener {
    default void onVideoStart() {
    }

    void onVideoComplete();

    default void onVideoDestroy() {
    }

    void onFailed(int errorType, String errorMsg);
}

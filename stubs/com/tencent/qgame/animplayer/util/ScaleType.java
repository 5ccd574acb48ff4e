// Stand-in for VAP's com.tencent.qgame.animplayer.util.ScaleType (no registry serves it as a jar).
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}

/*
 * The two animation player kinds a gift can use: SVGA or VAP.
 */
package app.gift;

import app.bootstrap.l6;

public enum PlayerType {
    SVGA,
    VAP;

    private static final kotlin.enums.EnumEntries ENTRIES = l6.a(values());
}

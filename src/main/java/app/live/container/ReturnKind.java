/*
 * Return route chosen by PageResolver.resolveReturnKind. It is SECONDARY unless the entry page is
 * current and no flag forces SECONDARY.
 */
package app.live.container;

public enum ReturnKind {
    PRIMARY,
    SECONDARY;

    private ReturnKind() {
    }
}

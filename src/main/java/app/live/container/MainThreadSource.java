package app.live.container;

/**
 * A source of main-thread work for the window snapshot; MainThreadHandlers is the one in use.
 */
public interface MainThreadSource {
}

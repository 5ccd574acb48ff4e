/*
 * Holds a single volatile flag shared across threads.
 */
package app.bootstrap;

public abstract class AppState {
    public static volatile boolean initialized;
}

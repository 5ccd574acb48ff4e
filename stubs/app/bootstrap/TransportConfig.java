// Stand-in for the logging library's transport options: mode 0 selects the JSON sender.
package app.bootstrap;

public final class TransportConfig {
    public final int mode;

    public TransportConfig(int mode) {
        this.mode = mode;
    }
}

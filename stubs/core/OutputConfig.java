// Stand-in for CameraX core.impl.SurfaceConfig.
package core;

public final class OutputConfig {
    public final OutputFormat format;
    public final OutputSize size;

    private OutputConfig(OutputFormat format, OutputSize size) {
        this.format = format;
        this.size = size;
    }

    public static OutputConfig of(OutputFormat format, OutputSize size) {
        return new OutputConfig(format, size);
    }
}

// Stand-in for CameraX core.impl.SurfaceCombination.
package core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This stub only holds the list, while CameraX's SurfaceCombination also tests a surface list
 * against it with isSupported.
 */
public final class OutputCombination {
    public final List<OutputConfig> configs;

    public OutputCombination(OutputConfig[] configs) {
        this.configs = new ArrayList<>(Arrays.asList(configs));
    }
}

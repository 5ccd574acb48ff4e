/*
 * Returns a new list on each call holding two output combinations that both use a PRIV stream at
 * the primary size. The first pairs it with JPEG and the second with JPEG_R, both at the secondary
 * size.
 */
package app.codec;

import core.OutputCombination;
import core.OutputConfig;
import core.OutputFormat;
import core.OutputSize;
import java.util.ArrayList;

// Builds two output combinations: PRIV + JPEG and PRIV + JPEG_R.
public abstract class CaptureSettingsFactory {

    public static ArrayList createCaptureSettings(OutputSize primary, OutputSize secondary) {
        // A new list is built per call, so a caller that edits the result does not change what
        // later calls return.
        ArrayList sets = new ArrayList<>();
        sets.add(new OutputCombination(new OutputConfig[]{
                OutputConfig.of(OutputFormat.PRIV, primary),
                OutputConfig.of(OutputFormat.JPEG, secondary)}));
        sets.add(new OutputCombination(new OutputConfig[]{
                OutputConfig.of(OutputFormat.PRIV, primary),
                OutputConfig.of(OutputFormat.JPEG_R, secondary)}));
        return sets;
    }

}

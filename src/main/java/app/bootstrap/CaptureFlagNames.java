/*
 * Turns a capture-use bitmask into pipe-separated names, ignoring every bit other than 1, 2 and 4.
 */
package app.bootstrap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Converts capture-use bitmasks to a readable label. */
public abstract class CaptureFlagNames {
  /** Converts capture flag bits to pipe-delimited flag names. */
  public static String describeCaptureFlags(int flagValue) {
    List<String> allLabels = new ArrayList<>();
    // Names are added in the order 4, 1, 2 rather than bit order, so 7 yields
    // IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE and 0 yields an empty string.
    if ((flagValue & 4) != 0) {
      allLabels.add("IMAGE_CAPTURE");
    }

    if ((flagValue & 1) != 0) {
      allLabels.add("PREVIEW");
    }

    if ((flagValue & 2) != 0) {
      allLabels.add("VIDEO_CAPTURE");
    }

    StringBuilder labelText = new StringBuilder();
    Iterator labelIter = allLabels.iterator();
    // The separator goes only between names, never after the last one.
    if (labelIter.hasNext()) {
      while (true) {
        labelText.append((CharSequence) labelIter.next());
        if (!labelIter.hasNext()) {
          break;
        }

        labelText.append((CharSequence) "|");
      }
    }

    return labelText.toString();
  }
}

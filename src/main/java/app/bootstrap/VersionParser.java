/*
 * Parses a version name of the form major.minor.patch, with an optional dash suffix, into a
 * VersionInfo. It returns null for null, blank or non-matching input.
 */
package app.bootstrap;

import r2.VersionInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VersionParser {
    public static VersionInfo parse(String versionName) {
        if (versionName == null || kotlin.text.StringsKt.isBlank(versionName)) {
            return null;
        }

        Pattern pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");
        Matcher matcher = pattern.matcher(versionName);
        if (!matcher.matches()) {
            return null;
        }

        String major = matcher.group(1);
        if (major == null) return null;
        // parseInt throws when a number is too large for an int.
        int majorInt = Integer.parseInt(major);

        String minor = matcher.group(2);
        if (minor == null) return null;
        int minorInt = Integer.parseInt(minor);

        String patch = matcher.group(3);
        if (patch == null) return null;
        int patchInt = Integer.parseInt(patch);

        // A missing suffix becomes an empty description.
        String description = matcher.group(4) != null ? matcher.group(4) : "";
        return new VersionInfo(majorInt, minorInt, patchInt, description);
    }
}

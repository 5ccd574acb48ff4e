// Stand-in for the image_picker plug-in's GeneralOptions under its obfuscated name (Flutter plug-in; no registry serves it).
package io.flutter.plugins.imagepicker;

public final class p_2 {
    /** The most items to pick; null for no limit. */
    public Long c;
}

// Stand-in for the record plug-in's AudioEncoder enum under its obfuscated name (Flutter plug-in; no registry serves it).
package O4;

public enum a_2 {
    AacLc("aacLc"),
    AacEld("aacEld"),
    AacHe("aacHe"),
    AmrNb("amrNb"),
    AmrWb("amrWb"),
    Wav("wav"),
    Pcm16bits("pcm16bits"),
    Opus("opus"),
    Flac("flac");

    private final String value;

    a_2(String value) {
        this.value = value;
    }

    /** The name Dart uses for the encoder. */
    public final String a() {
        return value;
    }
}

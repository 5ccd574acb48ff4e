// Stand-in for the record plug-in's AudioEncoder enum (obfuscated); a() is the Dart-side name.
package O4;

public enum a_2 {
    AacLc("aacLc"),
    AacEld("aacEld"),
    AacHe("aacHe"),
    AmrNb("amrNb"),
    AmrWb("amrWb"),
    Opus("opus"),
    Flac("flac"),
    Wav("wav"),
    Pcm16bits("pcm16bits");

    private final String value;

    a_2(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}

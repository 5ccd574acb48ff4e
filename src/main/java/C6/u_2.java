package C6;

/**
 * The install channel read from the APK; b is the channel name. The int is the default-argument
 * mask of the generated constructor (the other keys written with the channel are left at their
 * default and not kept).
 */
public final class u_2 {
    public final String b;

    public u_2(String channel, int defaults) {
        this.b = channel;
    }
}

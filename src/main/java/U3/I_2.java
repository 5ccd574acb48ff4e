package U3;

import com.google.common.collect.ImmutableList;

/**
 * Guava's ImmutableList.Builder under its short name; f is build.
 */
public final class I_2 {
    public final ImmutableList.Builder builder;

    public I_2(ImmutableList.Builder builder) {
        this.builder = builder;
    }

    public c0_2 f() {
        return new c0_2(builder.build());
    }
}

package anim;

/**
 * Counter that identifies the pager's latest settle animation; cancelAnimation increments value.
 */
public final class AnimationToken {
    public int value;
    public final int initial;

    public AnimationToken(int value, int initial) {
        this.value = value;
        this.initial = initial;
    }
}

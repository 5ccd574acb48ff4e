// Stand-in for an R8 lambda holder (kind, two captured objects, flag); kind 22 wraps a channel's message handler.
package A6;

public final class k_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public k_2(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}

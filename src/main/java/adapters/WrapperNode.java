package adapters;

import core.Node;

/** A node that stands for one wrapped value. */
public class WrapperNode implements Node {
    public final Object inner;

    public WrapperNode(Object inner) {
        this.inner = inner;
    }
}

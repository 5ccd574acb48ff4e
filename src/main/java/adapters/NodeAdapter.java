package adapters;

import core.Node;

/** A leaf node seen as a value of a flattened list. */
public final class NodeAdapter {
    public final Node node;

    public NodeAdapter(Node node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return String.valueOf(node);
    }
}

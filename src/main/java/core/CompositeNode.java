package core;

import java.util.ArrayList;
import java.util.List;

/** A node whose value is its children, in order. */
public class CompositeNode implements Node {
    public final List children;

    public CompositeNode(List children) {
        this.children = new ArrayList(children);
    }
}

package app.codec;

import adapters.NodeAdapter;
import adapters.WrapperNode;
import core.CompositeNode;
import core.Node;
import java.util.ArrayList;

// Flattens a node tree into a list: composite nodes are expanded recursively,
// wrapper nodes contribute their wrapped value and every other node is adapted.

public abstract class MessageFlattener {

    /**
     * Appends to leaves in child order and never clears it. Recursion goes as deep as the tree. A
     * null node fails both type checks, so it is wrapped in a NodeAdapter.
     */
    public static void collectLeaves(Node node, ArrayList leaves) {
        if (node instanceof CompositeNode) {
            CompositeNode seq = (CompositeNode) node;
            int size = seq.children.size();
            for (int i = 0; i < size; i++) {
                collectLeaves((Node) seq.children.get(i), leaves);
            }
        } else if (node instanceof WrapperNode) {
            leaves.add(((WrapperNode) node).inner);
        } else {
            leaves.add(new NodeAdapter(node));
        }
    }


}

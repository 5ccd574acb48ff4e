package core;

/** A node of a message tree. */
public interface Node {
}

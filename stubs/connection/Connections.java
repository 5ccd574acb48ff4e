// Stand-in for a library's shared empty marker object that the code stores and never reads.
package connection;

public final class Connections {
    public static final Connections EMPTY = new Connections();

    private Connections() {
    }
}

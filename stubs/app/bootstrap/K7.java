// Stand-in for the logging library's model class written by FormatEncoder: its one field a.
package app.bootstrap;

public final class K7 {
    public final Object a;

    public K7(Object a) {
        this.a = a;
    }
}

// Stand-in for datatransport's Transformer: turns an event payload into the bytes sent.
package app.transport;

public interface PayloadTransform {
    Object apply(Object payload);
}

// Stand-in for datatransport's TransportFactory: makes a transport for an encoding and transformer.
package app.processing;

import app.encodings.SupportedEncodings;
import app.events.Encoding;
import app.runtime.EventSender;
import app.transport.PayloadTransform;

public final class ImageProcessor {
    public final SupportedEncodings destination;

    public ImageProcessor(SupportedEncodings destination) {
        this.destination = destination;
    }

    /**
     * Takes no transport name or payload class, unlike datatransport's getTransport.
     */
    public Object transform(Encoding encoding, PayloadTransform transform) {
        if (!SupportedEncodings.SUPPORTED.contains(encoding)) {
            throw new IllegalArgumentException(encoding + " is not supported by this factory. Supported encodings are: " + SupportedEncodings.SUPPORTED + ".");
        }
        return new EventSender(encoding, transform);
    }
}

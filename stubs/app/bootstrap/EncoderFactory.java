// Stand-in for the logging library's payload transformer: payloads are already encoded bytes.
package app.bootstrap;

import app.transport.PayloadTransform;

public final class EncoderFactory implements PayloadTransform {
    public final int variant;

    public EncoderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public Object apply(Object payload) {
        return (byte[]) payload;
    }
}

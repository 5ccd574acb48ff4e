// Stand-in for Media3 exoplayer.rtsp.RtspMessageChannel (its sender and output stream).
package rtsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class MessageWriter {
    public OutputStream output;

    public MessageWriter(OutputStream output) {
        this.output = output;
    }

    public MessageWriter() {
        this(new ByteArrayOutputStream());
    }

    /** Writes the message lines, each ended by CRLF. */
    public void send(Object message) {
        StringBuilder text = new StringBuilder();
        for (Object line : (List) message) {
            text.append(line).append(RtspMessageUtil.CRLF);
        }
        try {
            output.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}

// Stand-in for firebase-encoders-json's timestamp encoder: a Date as an RFC 3339 UTC string.
package json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import encoding.ValueSink;
import encoding.ValueWriter;

public final class DateWriter implements ValueWriter {
    private final SimpleDateFormat format;

    public DateWriter() {
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void write(Object value, Object context) throws IOException {
        String text;
        synchronized (format) {
            text = format.format((Date) value);
        }
        ((ValueSink) context).writeString(text);
    }
}

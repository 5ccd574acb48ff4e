// Stand-in for Media3 common.ParserException.
package media;

import java.io.IOException;

public class ParserException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause, true, 1);
    }
}

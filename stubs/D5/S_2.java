// Stand-in for Media3 LoadErrorHandlingPolicy.LoadErrorInfo (obfuscated).
package D5;

import java.io.IOException;

/**
 * Unlike Media3's LoadErrorInfo, this class carries no load event or media data.
 */
public final class S_2 {
    public final IOException exception;
    public final int errorCount;

    public S_2(IOException exception, int errorCount) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}

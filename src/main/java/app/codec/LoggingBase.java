/*
 * Loading the class sets C_CONS to 0 and obtains its named Logger.
 */
package app.codec;

import java.util.logging.Logger;

public abstract class LoggingBase {

    public static final int C_CONS;

    static {
        C_CONS = 0;
        Logger.getLogger(LoggingBase.class.getName());
    }
}

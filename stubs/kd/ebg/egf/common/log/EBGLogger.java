// 替身：EBG 平台，日志交给 java.util.logging
package kd.ebg.egf.common.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EBGLogger {
    private static final EBGLogger INSTANCE = new EBGLogger();
    private static final Logger LOGGER = Logger.getLogger("EBG");

    public static EBGLogger getInstance() {
        return INSTANCE;
    }

    public EBGLogger getLogger(Class<?> clazz) {
        return INSTANCE;
    }

    public void info(String message) {
        LOGGER.info(message);
    }

    public void error(String message, Throwable e) {
        LOGGER.log(Level.SEVERE, message, e);
    }
}

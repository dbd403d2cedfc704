// Stand-in for the watch platform's log settings (lib.core.common.log.config, not served): it takes where logs
// are saved and whether they are; nothing here saves logs.
package lib.core.common.log.config;

public final class LogConfig {

    private static final LogConfig INSTANCE = new LogConfig();

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public void setLogPath(String logPath) {
    }

    public void setSaveLog(boolean saveLog) {
    }
}

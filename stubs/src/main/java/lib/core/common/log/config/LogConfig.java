// Stand-in for the watch platform's log settings (lib.core.common.log.config, not served): where logs are
// saved and whether they are.
package lib.core.common.log.config;

public final class LogConfig {

    private static final LogConfig INSTANCE = new LogConfig();
    private String logPath;
    private boolean saveLog;

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setSaveLog(boolean saveLog) {
        this.saveLog = saveLog;
    }

    public String getLogPath() {
        return logPath;
    }

    public boolean isSaveLog() {
        return saveLog;
    }
}

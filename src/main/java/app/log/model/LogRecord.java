/*
 * One queued log entry; toString renders it as time, two spaces, level name/tag, two spaces,
 * message.
 */
package app.log.model;

public class LogRecord {

    public int level;
    public String message;
    public String tag;

    public String time;

    public LogRecord(int level, String message, String tag, String lineInfo) {
        this.level = level;
        this.message = message;
        this.tag = tag;

        // Timestamp is taken at construction, when Logger queues the entry, not when it is later
        // read.
        this.time = LogUtils.formatTime(System.currentTimeMillis());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.time).append("  ");
        sb.append(LogLevels.levelName(this.level)).append("/");
        sb.append(this.tag).append("  ");
        sb.append(this.message);

        return sb.toString();
    }
}

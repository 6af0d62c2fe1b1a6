/*
 * Output target to which Logger.write hands each entry with its level and built tag.
 */
package app.log.output;

public abstract class LogPrinter {

    public abstract void write(int level, String tag, String message);
}

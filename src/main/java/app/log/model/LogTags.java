/*
 * Holder for the prefix list that LogUtils.buildTag matches callers against.
 */
package app.log.model;

import java.util.List;

public class LogTags {

    public List<String> tags;

    public LogTags() {
    }
}

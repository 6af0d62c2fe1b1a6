// Stand-in for the JPush Android client SDK (cn.jiguang.sdk:jpush, not served), written from the app's callers.
package cn.jpush.android.api;

import java.util.Set;

/** Result of a tag/alias operation. errorCode 0 means success. */
public class JPushMessage {
    private final int sequence;
    private final String alias;
    private final Set<String> tags;
    private final int errorCode;
    private final String checkTag;
    private final boolean tagCheckStateResult;

    public JPushMessage(int sequence, String alias, Set<String> tags, int errorCode, String checkTag, boolean checkResult) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
        this.errorCode = errorCode;
        this.checkTag = checkTag;
        this.tagCheckStateResult = checkResult;
    }

    public int getSequence() { return sequence; }
    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public int getErrorCode() { return errorCode; }
    public String getCheckTag() { return checkTag; }
    public boolean getTagCheckStateResult() { return tagCheckStateResult; }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", tags=" + tags + ", errorCode=" + errorCode + "}";
    }
}

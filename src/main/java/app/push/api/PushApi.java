/*
 * Push operations a provider must offer: setup, tag and alias registration, start, stop, reset and
 * saving the registration id.
 */
package app.push.api;

import java.util.Set;

public interface PushApi {
    void setDebugMode(boolean isOpen);

    void logPush(int sequence, String tag, String alias);

    void reset();
    void setAlias(int sequence, String alias);
    void start();
    void stop();
    void saveRegistrationId();
    void setTags(int sequence, Set<String> tags);
}

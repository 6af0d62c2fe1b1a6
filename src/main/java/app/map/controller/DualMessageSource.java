/*
 * Holds a pair of Android messages that are set together and read separately.
 */
package app.map.controller;

import android.os.Message;

public interface DualMessageSource {
    Message getFirstMessage();

    void setMessages(Message first, Message second);

    Message getSecondMessage();
}

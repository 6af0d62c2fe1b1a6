/*
 * Holds a single Android message that can be set and read back.
 */
package app.map.controller;

import android.os.Message;

public interface MessageSource {
    Message getMessage();

    void setMessage(Message msg);
}

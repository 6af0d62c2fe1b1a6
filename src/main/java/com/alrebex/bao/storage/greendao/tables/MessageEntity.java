/*
 * Holds one stored message: an id, a numeric type and a read state, plus title, time and content
 * as plain strings. The fields are public and also have getters and setters, and there are two
 * constructors, an empty one and one that takes every column.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * Entity mapped to table "MESSAGE_ENTITY" (MessageEntityDao): a message kept on the device.
 */
public class MessageEntity {

    /**
     * 消息id (the row key)
     */
    public long m_id;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 读取状态
     */
    public int state;
    public String title;
    /**
     * The time is kept as text; nothing here parses it or checks its format.
     */
    public String time;
    public String content;

    /**
     * Leaves m_id, type and state at 0 and the strings null until they are set.
     */
    public MessageEntity() {
    }

    /**
     * The arguments follow the field order: id, type, state, title, time, content.
     */
    public MessageEntity(long m_id, int type, int state, String title, String time, String content) {
        this.m_id = m_id;
        this.type = type;
        this.state = state;
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public long getM_id() {
        return m_id;
    }

    public void setM_id(long m_id) {
        this.m_id = m_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

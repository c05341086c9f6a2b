package com.valmetec.data.model;

/**
 * One message of the notification list, as the notification endpoint sends it. created_at is the
 * server's "yyyy-MM-dd HH:mm:ss" text; read turns true once the user has seen it.
 */
public class Notification {
    private String id, type, title, body, action_link, created_at;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getAction_link() {
        return action_link;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}

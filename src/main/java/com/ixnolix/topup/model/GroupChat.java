package com.ixnolix.topup.model;

/**
 * One group message: its sender's id and name, date, text, and the message it replies to, if any.
 */
public class GroupChat {
    public int userId;
    public String name, date, message;
    public GroupChat replyTo;
}

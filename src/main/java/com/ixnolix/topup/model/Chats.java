package com.ixnolix.topup.model;

/**
 * One direct message and the account that sent it.
 */
public class Chats {
    public int senderId;
    public String message;
}

package com.ixnolix.topup.model;

/**
 * An account as the user lists show it: a user this account created, or a support admin.
 */
public class Users {
    public int id;
    public String name, email, phone, profile;
}

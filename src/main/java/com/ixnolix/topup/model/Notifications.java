package com.ixnolix.topup.model;

/**
 * One notification of the account: its title, text and time.
 */
public class Notifications {
    public String title, message, time;
}

package com.ixnolix.topup.model;

/**
 * One mobile-banking service of the dashboard grid: its name and the image path of its logo.
 */
public class MBankingModel {
    public String name;
    public String logo;
}

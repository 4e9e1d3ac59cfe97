package com.ixnolix.topup.model;

/**
 * A drive (internet or minute) package as DriveAdapter lists it and DrivePurchase sells it.
 */
public class DriveModel {
    public int id, price, discount;
    public String title, days, quantity, validity;
}

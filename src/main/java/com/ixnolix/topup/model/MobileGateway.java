package com.ixnolix.topup.model;

/**
 * A mobile-wallet gateway of the add-money tab: MobileGatewayAdapter shows logo, name, code and
 * type; a tap hands id, name and number to AddmoneyActivity.
 */
public class MobileGateway {
    public int id;
    public String name, logo, code, type, number;
}

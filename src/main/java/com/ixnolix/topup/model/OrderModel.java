package com.ixnolix.topup.model;

/**
 * One entry of the dashboard's order ticker: who ordered which product.
 */
public class OrderModel {
    public final String user;
    public final String product;

    public OrderModel(String user, String product) {
        this.user = user;
        this.product = product;
    }
}

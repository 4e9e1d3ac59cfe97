package com.ixnolix.topup.model;

/**
 * A currency of the add-money spinners: its code, shown as its name, and its flag URL ("" for none).
 */
public class CurrencyItem {
    public final String code, name, flagUrl;

    public CurrencyItem(String code, String flagUrl) {
        this.code = code;
        this.name = code;
        this.flagUrl = flagUrl;
    }
}

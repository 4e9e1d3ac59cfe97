package com.ixnolix.topup.model;

/**
 * One loan of the account, as LoanRecordsAdapter shows it.
 */
public class LoanRecords {
    public int id;
    public int amount;
    public String status;
    public int currentPeriod;
    public int totalPeriod;
    public String date;
}

package com.ixnolix.topup.model;

/**
 * One bill of a loan, as InstallmentAdapter shows it; status is "paid" or "unpaid".
 */
public class Installment {
    public int billNo;
    public int amount;
    public String lastDate;
    public String status;
}

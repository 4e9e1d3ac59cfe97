package com.ixnolix.topup.model;

/**
 * A bank account to deposit to, as ManualAddMoney fills it and BankGatewayAdapter shows it.
 */
public class BankGateway {
    public int id;
    public String name, accountName, accountNumber, ibn, branch, country, logo;

    public void setId(int id) {
        this.id = id;
    }

    public void setBankName(String name) {
        this.name = name;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setIbnBban(String ibn) {
        this.ibn = ibn;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setBankLogo(String logo) {
        this.logo = logo;
    }
}

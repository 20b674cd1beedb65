package com.renvovan.daydaybaby.biz.userCenter.domain;

/**
 * Account balance (yuan), posted with BANLANCE when the account was reloaded.
 */
public class Balance {

    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}

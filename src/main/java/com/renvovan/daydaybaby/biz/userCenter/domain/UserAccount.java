package com.renvovan.daydaybaby.biz.userCenter.domain;

import java.util.ArrayList;

/**
 * The user's account: balance in yuan, and for teachers the cashed total, minutes answered and
 * income; paymentInfo is one page of payments (paged by createDate).
 */
public class UserAccount {

    private double balance;
    private double totalCashed;
    private long totalDuration;
    private double totalIncome;
    private ArrayList<PaymentInfo> paymentInfo;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTotalCashed() {
        return totalCashed;
    }

    public void setTotalCashed(double totalCashed) {
        this.totalCashed = totalCashed;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public ArrayList<PaymentInfo> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(ArrayList<PaymentInfo> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}

/*
 * Data holder for a teacher's call-taking settings. It has an int flag for whether calls are being
 * accepted, three int time values and a double balance. Each value is read and written through a
 * plain getter and setter pair, with no checks or defaults beyond Java's zero values.
 */
package com.renvovan.daydaybaby.biz.teacher.domain;

public class AcceptingStatus {

    private int isAccepting;
    private int freeTime;
    private int minimumTime;
    private int breakTime;

    private double  balance;

    public int getIsAccepting() {
        return isAccepting;
    }

    public void setIsAccepting(int isAccepting) {
        this.isAccepting = isAccepting;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public int getMinimumTime() {
        return minimumTime;
    }

    public void setMinimumTime(int minimumTime) {
        this.minimumTime = minimumTime;
    }

    public int getBreakTime() {
        return breakTime;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}

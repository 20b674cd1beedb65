/*
 * Sign-in result holding the credit earned by this sign-in, today's and total credit, rank text
 * and a signed-today flag. On a SIGN event UserIntegrationFragment reads only credit from it and
 * adds that to its stored total.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

public class SignInInfo {

    private int todayCredit;
    private long totalCredit;
    private boolean todayHasSidn;
    private String todayRankPercent;
    /**
     * The amount this sign-in earned. It is added to the displayed total and shown as today's
     * gain.
     */
    private int credit;

    public boolean isTodayHasSidn() {
        return todayHasSidn;
    }

    public void setTodayHasSidn(boolean todayHasSidn) {
        this.todayHasSidn = todayHasSidn;
    }

    public int getTodayCredit() {
        return todayCredit;
    }

    public void setTodayCredit(int todayCredit) {
        this.todayCredit = todayCredit;
    }

    public long getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(long totalCredit) {
        this.totalCredit = totalCredit;
    }

    public String getTodayRankPercent() {
        return todayRankPercent;
    }

    public void setTodayRankPercent(String todayRankPercent) {
        this.todayRankPercent = todayRankPercent;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}

/*
 * Mutable credit record that extends ListItem. It carries one entry's reason, credit, date and
 * timestamp, plus today's gain, rank text, total credit and a signed-today flag.
 * UserIntegrationFragment reads it from its Intent extras, shows the totals in its header and adds
 * sign-in credit to totalCredit.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

public class Integration extends ListItem {
    private String reason;
    private int credit;
    private String requestDate;
    private long timeStamp;
    /**
     * Held as text and displayed verbatim between fixed words in UserIntegrationFragment.
     */
    private String todayRankPercent;
    /**
     * A long, while each credit is an int; sign-in credit is added to this sum and stored back.
     */
    private long totalCredit;

    /**
     * Shown by UserIntegrationFragment after its "added today" label.
     */
    private int todayCredit;

    private boolean todayHasSign;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTodayRankPercent() {
        return todayRankPercent;
    }

    public void setTodayRankPercent(String todayRankPercent) {
        this.todayRankPercent = todayRankPercent;
    }

    public long getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(long totalCredit) {
        this.totalCredit = totalCredit;
    }

    public int getTodayCredit() {
        return todayCredit;
    }

    public void setTodayCredit(int todayCredit) {
        this.todayCredit = todayCredit;
    }

    public boolean isTodayHasSign() {
        return todayHasSign;
    }

    public void setTodayHasSign(boolean todayHasSign) {
        this.todayHasSign = todayHasSign;
    }
}

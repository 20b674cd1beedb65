/*
 * Plain mutable holder for an int credit change and a boolean request flag. It has no logic beyond
 * getters and setters, and its fields default to zero and false.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

public class EventBusIntegrationInfo {
    private int creditChanged;
    private boolean shouldRequest;

    public int getCreditChanged() {
        return creditChanged;
    }

    public void setCreditChanged(int creditChanged) {
        this.creditChanged = creditChanged;
    }

    public boolean isShouldRequest() {
        return shouldRequest;
    }

    public void setShouldRequest(boolean shouldRequest) {
        this.shouldRequest = shouldRequest;
    }
}

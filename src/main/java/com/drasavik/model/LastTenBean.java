package com.drasavik.model;

/**
 * One of the last transactions the dashboard reply lists: amount, mobile number, status,
 * provider name and the server's timestamp.
 */
public class LastTenBean {

    private final String amt;
    private final String mn;
    private final String status;
    private final String providername;
    private final String timestamp;

    public LastTenBean(String amt, String mn, String status, String providername, String timestamp) {
        this.amt = amt;
        this.mn = mn;
        this.status = status;
        this.providername = providername;
        this.timestamp = timestamp;
    }

    public String getAmt() {
        return amt;
    }

    public String getMn() {
        return mn;
    }

    public String getStatus() {
        return status;
    }

    public String getProvidername() {
        return providername;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

package com.lordafen.aepssdk.data;

import cf.m_2;

public final class RetailerDetail {

    /**
     * Both values are required and are stored as given. They cannot be changed afterwards.
     */
    public RetailerDetail(String apiToken, String aadharNumber) {
        m_2.f(apiToken, "apiToken");
        m_2.f(aadharNumber, "aadharNumber");
        this.apiToken = apiToken;
        this.aadharNumber = aadharNumber;
    }

    public final String getAadharNumber() {
        return this.aadharNumber;
    }

    private final String aadharNumber;

    public final String getApiToken() {
        return this.apiToken;
    }

    private final String apiToken;
}

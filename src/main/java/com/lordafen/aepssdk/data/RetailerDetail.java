/*
 * Immutable holder for a retailer's API token and Aadhaar number. The constructor throws if either
 * value is null, and the getters return the stored strings unchanged.
 */
package com.lordafen.aepssdk.data;

import kotlin.jvm.internal.Intrinsics;

public final class RetailerDetail {

    public RetailerDetail(String apiToken, String aadharNumber) {
        Intrinsics.checkNotNullParameter(apiToken, "apiToken");
        Intrinsics.checkNotNullParameter(aadharNumber, "aadharNumber");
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

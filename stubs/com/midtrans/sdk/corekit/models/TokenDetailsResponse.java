// Stand-in for the Midtrans payment SDK (not served): the answer to a card token request.
package com.midtrans.sdk.corekit.models;

public class TokenDetailsResponse {
    private String statusCode;
    private String statusMessage;
    private String tokenId;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}

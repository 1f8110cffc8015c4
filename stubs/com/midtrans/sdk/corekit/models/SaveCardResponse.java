// Stand-in for the Midtrans payment SDK (not served): the answer to saving cards.
package com.midtrans.sdk.corekit.models;

public class SaveCardResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

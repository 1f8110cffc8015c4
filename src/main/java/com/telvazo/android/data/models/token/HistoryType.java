/*
 * Two kinds of token history entry, each carrying the lowercase string that getValue returns.
 */
package com.telvazo.android.data.models.token;

public enum HistoryType {
    Credit("credit"),
    Debit("debit");
    
    private final String value;

    private HistoryType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}

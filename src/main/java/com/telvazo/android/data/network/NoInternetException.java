/*
 * Unchecked exception whose fixed message reports that no internet connection is available.
 */
package com.telvazo.android.data.network;

public final class NoInternetException extends RuntimeException {
    public NoInternetException() {
        super("No internet connection available");
    }
}

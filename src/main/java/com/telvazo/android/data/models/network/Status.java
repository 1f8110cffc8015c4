/*
 * Three states of a request: succeeded, failed, or still loading.
 */
package com.telvazo.android.data.models.network;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}

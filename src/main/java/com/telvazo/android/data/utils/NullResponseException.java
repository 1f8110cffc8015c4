/*
 * Checked exception with no message or fields, signalling an absent response.
 */
package com.telvazo.android.data.utils;

public final class NullResponseException extends Exception {
}

/*
 * Unchecked exception with no message or fields, recognised only by its type.
 */
package com.telvazo.android.presentation.editprofile;

public final class UsernameAlreadyUsedException extends RuntimeException {
}

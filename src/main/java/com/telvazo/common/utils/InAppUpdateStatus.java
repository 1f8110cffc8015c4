/*
 * Names the seven states an in-app update can report.
 */
package com.telvazo.common.utils;

public enum InAppUpdateStatus {
    PENDING,
    DOWNLOADING,
    DOWNLOADED,
    INSTALLING,
    INSTALLED,
    FAILED,
    CANCELED
}

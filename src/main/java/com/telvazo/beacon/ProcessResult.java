/*
 * Five possible processing outcomes, each a plain constant with no attached data.
 */
package com.telvazo.beacon;

public enum ProcessResult {
    Success,
    Unauthorized,
    NetworkIssue,
    Failure,
    Unknown
}

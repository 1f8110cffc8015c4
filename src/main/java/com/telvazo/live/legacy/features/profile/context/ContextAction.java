/*
 * Lists the three actions a context item can stand for: block, unblock and report.
 */
package com.telvazo.live.legacy.features.profile.context;

public enum ContextAction {
    Block,
    Unblock,
    Report,
}

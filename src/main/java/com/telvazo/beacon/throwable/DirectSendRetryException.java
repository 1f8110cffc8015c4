package com.telvazo.beacon.throwable;

/**
 * 直接上报重试异常
 */
public final class DirectSendRetryException extends Throwable {
}

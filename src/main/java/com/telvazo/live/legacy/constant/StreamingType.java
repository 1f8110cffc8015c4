/*
 * Names the three states a stream can be in: waiting, live or recorded.
 */
package com.telvazo.live.legacy.constant;

public enum StreamingType{

    WAITING,
    LIVE,
    RECORDED
}

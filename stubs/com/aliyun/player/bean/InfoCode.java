// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}

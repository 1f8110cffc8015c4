package com.telvazo.common;

/**
 * 内容类型枚举类。
 */
public enum ContentType {
    /** 电影。 */
    MOVIE,
    /** 电视剧。 */
    SERIES,
    /** 电视剧季。 */
    SEASON,
    /** 电视剧剧集。 */
    EPISODE,
    /** 预告片。 */
    TRAILER
}

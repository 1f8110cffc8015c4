/*
 * Declares file-private line-count defaults and mutable minimum and maximum line bounds, starting
 * at 1 and 5.
 */
package com.obvaria.asphalt.aloha.inputfield

private const val DEFAULT_MIN_LINES_MULTILINE = 1
private const val DEFAULT_MAX_LINES_MULTILINE = 5

private var minLines: Int = DEFAULT_MIN_LINES_MULTILINE
private var maxLines: Int = DEFAULT_MAX_LINES_MULTILINE

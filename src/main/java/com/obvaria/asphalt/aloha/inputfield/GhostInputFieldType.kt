/*
 * Lists two internal line modes for ghost input fields: single-line and multi-line.
 */
package com.obvaria.asphalt.aloha.inputfield

internal enum class GhostInputFieldType {
  SINGLE_LINE,
  MULTI_LINE,
}

package com.obvaria.asphalt.aloha.inputfield

/**
 * Both callbacks default to no-ops, so implementers override only the side they use.
 */
interface ActionClickListener {

  /**
   * Callback to be run when the left action is clicked.
   */
  fun onClickActionLeft() {}

  /**
   * Callback to be run when the right action is clicked.
   */
  fun onClickActionRight() {}
}

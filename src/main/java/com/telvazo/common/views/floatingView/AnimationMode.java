/*
 * Names the two animation styles that a renderer Config carries.
 */
package com.telvazo.common.views.floatingView;

public enum AnimationMode {
  NORMAL,
  EXTENDED
}

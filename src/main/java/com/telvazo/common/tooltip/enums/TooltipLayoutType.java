/*
 * Names the two tooltip layout kinds: default and two-button.
 */
package com.telvazo.common.tooltip.enums;

public enum TooltipLayoutType {
    DEFAULT,
    WITH_TWO_BUTTONS;
}

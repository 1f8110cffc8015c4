/*
 * Tag model for a chip: a fixed label exposed as text through TextSource, plus a mutable integer
 * state that defaults to zero.
 */
package com.telvazo.common.views;

import app.support.TextSource;

public final class ChipViewTag implements TextSource {
    /**
     * Chip styles paired with the integer codes 0, 1 and 2 that getType returns.
     */
    public enum ChipViewType{
        TRANSPARENT(0),
        ONLY_BORDER(1),
        ROUND_CORNER_FILL(2);
        private final int type;

        ChipViewType(int type) {
            this.type = type;
        }

        public final int getType(){
            return type;
        }
    }
    public final String label;
    public int state;
    public ChipViewTag(String chipLabel) {
        this(chipLabel, 0);
    }

    public ChipViewTag(String chipLabel, int state) {
        this.label=chipLabel;
        this.state=state;
    }

    @Override
    public String getText() {
        return label;
    }
}

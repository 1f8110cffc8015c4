/*
 * GridLayoutManager with one span, passing a null Context to its superclass.
 */
package com.telvazo.live.legacy.features.livestream.cohost;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CoHostGridLayoutManager extends GridLayoutManager {
    protected CoHostGridLayoutManager() {
        super(null, 1);
    }
}

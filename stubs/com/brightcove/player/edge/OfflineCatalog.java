// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.edge;

import android.content.Context;

import com.brightcove.player.event.EventEmitter;

public class OfflineCatalog extends AbstractOfflineCatalog {
    public OfflineCatalog(Context context, EventEmitter eventEmitter, String accountId, String policyKey) {
        super(context, eventEmitter, accountId, policyKey);
    }
}

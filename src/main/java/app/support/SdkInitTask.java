/*
 * Runnable that makes one of three static a() calls, chosen by kind: 0 calls AppEventQueue, 1
 * calls MetadataIndexer, and any other value calls InAppPurchaseAutoLogger.
 */
package app.support;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;

public final class SdkInitTask implements Runnable
{
    /**
     * Fixed at construction. Every value other than 0 and 1, including negative ones, takes the
     * last branch.
     */
    public final int kind;

    public SdkInitTask(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            case 0:
                AppEventQueue.a();
                return;
            case 1:
                MetadataIndexer.a();
                return;
            default:
                InAppPurchaseAutoLogger.a();
                return;
        }
    }
}

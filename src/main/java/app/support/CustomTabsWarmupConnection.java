/*
 * Service connection used only to warm up a Custom Tabs service. Once connected, it sends a warmup
 * request with flags 0, ignores a RemoteException, and unbinds itself from the held context.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class CustomTabsWarmupConnection extends CustomTabsServiceConnection
{
    public final Context context;

    public CustomTabsWarmupConnection(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName)
    {
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client)
    {
        // Throws NullPointerException for a null client before the service field is read.
        client.getClass();
        try
        {
            client.service.warmup(0L);
        }
        catch(RemoteException e)
        {
        }
        // Unbinding also runs after a caught RemoteException, so one connection makes a single
        // warmup attempt.
        context.unbindService(this);
    }
}

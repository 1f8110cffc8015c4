/*
 * Deferred work for a FragmentStateAdapter: when run, it first clears the adapter's g_3 flag and
 * then calls its m() method, in that order.
 */
package app.support;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentStateAdapterRunnable implements Runnable {
    public final FragmentStateAdapter adapter;

    @Override
    public final void run() {
        FragmentStateAdapter fragmentStateAdapter = this.adapter;
        fragmentStateAdapter.g_3 = false;
        fragmentStateAdapter.m();
    }

    public FragmentStateAdapterRunnable(FragmentStateAdapter fragmentStateAdapter) {
        this.adapter = fragmentStateAdapter;
    }
}

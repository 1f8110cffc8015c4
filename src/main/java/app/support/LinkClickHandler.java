/*
 * Opens a link string in another app: the callback parses it as a URI and starts a VIEW intent
 * from the live stream message fragment.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class LinkClickHandler implements me.saket.bettermovementmethod.a_2.b {
    public final LiveStreamMessageActionsFragment fragment;

    public LinkClickHandler(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }

    @Override
    public final void a(String str) {
        Fragment fragment = this.fragment;
        // Uri.parse does not validate the string, and a link no installed app can handle makes
        // startActivity throw ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(str));
        fragment.startActivity(intent);
    }
}

// Stand-in for the Toro video list library (not served).
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.OrderedKeyProvider;
import app.support.PlayerSelectors;
import app.support.PoolReferenceList;

import com.airbnb.epoxy.EpoxyViewHolder;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A list that plays its items' media: whenever scrolling stops or items come and go, the items
 * that want to play are handed to the player selector; the chosen ones are set up and played, the
 * others paused. Playback info is kept per item (by the cache manager's key, else by order).
 */
public class Container extends com.airbnb.epoxy.EpoxyRecyclerView {
    /** View pools shared per context. */
    public static final PoolReferenceList E = new PoolReferenceList();

    /** Whether removing the adapter is pending. */
    public boolean A;
    /** The adapter taken off while detached. */
    public RecyclerView.Adapter<?> x;

    private final Set<ToroPlayer> attached = new LinkedHashSet<>();
    private final Set<ToroPlayer> active = new LinkedHashSet<>();
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
    private PlayerSelectors playerSelector = PlayerSelectors.Default;
    private OrderedKeyProvider cacheManager;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            dispatchUpdate();
        }
    };

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerSelector(PlayerSelectors selector) {
        playerSelector = selector;
        scheduleUpdate();
    }

    public void setCacheManager(OrderedKeyProvider cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void savePlaybackInfo(int order, PlaybackInfo info) {
        if (order >= 0) {
            playbackInfos.put(key(order), info);
        }
    }

    private PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo saved = playbackInfos.get(key(order));
        PlaybackInfo from = saved != null ? saved : PlaybackInfo.SCRAP;
        return new PlaybackInfo(from.resumeWindow, from.resumePosition, from.volumeInfo);
    }

    private Object key(int order) {
        Object cacheKey = cacheManager != null ? cacheManager.getKeyForOrder(order) : null;
        return cacheKey != null ? cacheKey : order;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ToroPlayer player = playerOf(child);
        if (player != null) {
            attached.add(player);
            scheduleUpdate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ToroPlayer player = playerOf(child);
        if (player != null) {
            attached.remove(player);
            if (active.remove(player)) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
                player.release();
            }
            scheduleUpdate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            scheduleUpdate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(update);
        for (ToroPlayer player : active) {
            savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            player.pause();
            player.release();
        }
        active.clear();
        super.onDetachedFromWindow();
    }

    private void scheduleUpdate() {
        removeCallbacks(update);
        post(update);
    }

    private void dispatchUpdate() {
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : attached) {
            if (player.wantsToPlay()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, (p1, p2) -> Integer.compare(p1.getPlayerOrder(), p2.getPlayerOrder()));
        Collection<ToroPlayer> selected = playerSelector != null
                ? playerSelector.select(this, candidates) : Collections.<ToroPlayer>emptyList();
        for (ToroPlayer player : new ArrayList<>(active)) {
            if (!selected.contains(player) && player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        for (ToroPlayer player : selected) {
            if (active.add(player)) {
                player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
            }
            if (!player.isPlaying()) {
                player.play();
            }
        }
    }

    private ToroPlayer playerOf(View child) {
        RecyclerView.ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            return (ToroPlayer) holder;
        }
        // Epoxy view holders are unwrapped here, and a ToroPlayer they hold counts as the child's
        // player; Toro's own Container takes a child only when its view holder is itself a
        // ToroPlayer.
        if (holder instanceof EpoxyViewHolder) {
            Object epoxyHolder = ((EpoxyViewHolder) holder).getHolder();
            if (epoxyHolder instanceof ToroPlayer) {
                return (ToroPlayer) epoxyHolder;
            }
        }
        return null;
    }
}

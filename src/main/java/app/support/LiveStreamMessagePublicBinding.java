/*
 * Holds the public chat layout's views as typed fields: the scroll-down button, two guidelines, an
 * InShopPinnedBinding for an included layout, a TextView, the chat RecyclerView and a
 * MyNestedScrollView. It has no bind or inflate, so whoever builds it must find each view and pass
 * it to the public constructor; getRoot returns the root given there.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

/** Typed views of the fragment_messaging_public_chat layout. */
public final class LiveStreamMessagePublicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnChatScrollDown;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideTopAlt;

    /**
     * A nested binding rather than a view, so the caller has to build it before this one.
     */
    @NonNull
    public final InShopPinnedBinding inShopPinned;

    @NonNull
    public final TextView publicChatEmptyTextview;

    @NonNull
    public final RecyclerView rvChatList;

    @NonNull
    public final MyNestedScrollView scrollerChatList;

    /**
     * Stores the arguments as given, with no lookup or check; the argument order matches the field
     * order.
     */
    public LiveStreamMessagePublicBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnChatScrollDown, @NonNull Guideline guideTop,
            @NonNull Guideline guideTopAlt, @NonNull InShopPinnedBinding inShopPinned,
            @NonNull TextView publicChatEmptyTextview, @NonNull RecyclerView rvChatList,
            @NonNull MyNestedScrollView scrollerChatList) {
        this.rootView = rootView;
        this.btnChatScrollDown = btnChatScrollDown;
        this.guideTop = guideTop;
        this.guideTopAlt = guideTopAlt;
        this.inShopPinned = inShopPinned;
        this.publicChatEmptyTextview = publicChatEmptyTextview;
        this.rvChatList = rvChatList;
        this.scrollerChatList = scrollerChatList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

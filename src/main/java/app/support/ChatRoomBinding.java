/*
 * Holds typed references to the views of a chat room screen under a ConstraintLayout root,
 * including a nested MarketPlaceBinding header, and exposes the root through getRoot. Nothing here
 * looks views up; the constructor only stores what the caller passes in.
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

import com.telvazo.live.legacy.custom.view.GestureInterceptingConstraintLayout;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

public final class ChatRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton scrollDownButton;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final MyNestedScrollView scroller;

  @NonNull
  public final TextView participantCount;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final MarketPlaceBinding headerBinding;

  @NonNull
  public final GestureInterceptingConstraintLayout gestureLayout;

  @NonNull
  public final View divider;

  public ChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton scrollDownButton, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull Guideline guideEnd,
      @NonNull MarketPlaceBinding headerBinding,
      @NonNull GestureInterceptingConstraintLayout gestureLayout, @NonNull View divider,
      @NonNull TextView participantCount, @NonNull RecyclerView messageList,
      @NonNull MyNestedScrollView scroller) {
    this.root = rootView;
    this.scrollDownButton = scrollDownButton;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideEnd = guideEnd;
    this.headerBinding = headerBinding;
    this.gestureLayout = gestureLayout;
    this.divider = divider;
    this.participantCount = participantCount;
    this.messageList = messageList;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

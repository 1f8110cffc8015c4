/*
 * Binds a FrameLayout root holding three included layouts into one holder of typed sub-bindings: a
 * chat list, a create-or-join dialog and a menu. bind finds each include by ID under the root,
 * then each required child inside it, and builds that include's sub-binding before it moves to the
 * next include. Nested labelled blocks carry control out of the lookups on the first null result.
 * The code after each block throws a NullPointerException that names the missing ID. getRoot
 * returns the FrameLayout, as the ViewBinding contract requires.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Sub-binding for the in_chat_list include, built in bind from the include and its looked-up
   * children.
   */
  @NonNull
  public final ScreenBinding chatList;

  @NonNull
  public final CreateJoinBinding createJoinDialog;

  @NonNull
  public final PrivateMenuBinding menu;

  public ChatListBinding(@NonNull FrameLayout root, @NonNull ScreenBinding chatList,
      @NonNull CreateJoinBinding createJoinDialog, @NonNull PrivateMenuBinding menu) {
    this.root = root;
    this.chatList = chatList;
    this.createJoinDialog = createJoinDialog;
    this.menu = menu;
  }

  /**
   * Returns the FrameLayout passed to the constructor, which bind casts from rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * rootView must be a FrameLayout and each include a ConstraintLayout, because both are cast
   * without checks. A view found under a listed ID but of the wrong class raises
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // Holds the top-level include ID tried most recently, so the last handler can name whichever
    // include was absent.
    int id;
    // Breaking out of missingId skips every later lookup and falls through to the throw at the end
    // of bind. Breaks from the inner blocks land at their own throws, and each of those resolves
    // the child ID against its include.
    missingId: {
      id = R.id.in_chat_list;
      View inChatList = ViewFinder2.findChildViewById(id, rootView);
      if (inChatList == null) {
        break missingId;
      }
      // Set before each child lookup, so when a break leaves missingChatListChild it still names
      // the child that was not found.
      int chatListChildId;
      missingChatListChild: {
        chatListChildId = R.id.btn_action_share_private_chat;
        LinearLayout btnActionSharePrivateChat =
            (LinearLayout) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (btnActionSharePrivateChat == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.btn_chat_scroll_down;
        AppCompatButton btnChatScrollDown =
            (AppCompatButton) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (btnChatScrollDown == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.btn_more;
        AppCompatImageButton btnMore =
            (AppCompatImageButton) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (btnMore == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.guide_end;
        Guideline guideEnd = (Guideline) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (guideEnd == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.in_shop_pinned;
        View inShopPinned = ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (inShopPinned == null) {
          break missingChatListChild;
        }
        // The pinned-shop include goes to MarketPlaceBinding.bind as soon as it is found. Its own
        // children are therefore resolved before lay_no_participant is looked up.
        MarketPlaceBinding binding_inShopPinned = MarketPlaceBinding.bind(inShopPinned);
        chatListChildId = R.id.lay_no_participant;
        LinearLayout layNoParticipant =
            (LinearLayout) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (layNoParticipant == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.rv_chat_list;
        RecyclerView rvChatList =
            (RecyclerView) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (rvChatList == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.scroller_chat_list;
        MyNestedScrollView scrollerChatList =
            (MyNestedScrollView) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (scrollerChatList == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.tv_participant;
        TextView tvParticipant = (TextView) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (tvParticipant == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.tv_room_name;
        AppCompatTextView tvRoomName =
            (AppCompatTextView) ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (tvRoomName == null) {
          break missingChatListChild;
        }
        chatListChildId = R.id.vw_div_header;
        View vwDivHeader = ViewFinder2.findChildViewById(chatListChildId, inChatList);
        if (vwDivHeader == null) {
          break missingChatListChild;
        }
        // Built only once every chat-list child is present. The include itself is cast to
        // ConstraintLayout here.
        ScreenBinding binding_inChatList = new ScreenBinding((ConstraintLayout) inChatList,
            btnActionSharePrivateChat, btnChatScrollDown, btnMore, binding_inShopPinned,
            layNoParticipant, rvChatList, scrollerChatList, tvParticipant, tvRoomName, vwDivHeader);

        // The create-join include is looked up only after the chat list binds, so errors are
        // reported in this fixed order. A missing include breaks to missingId and is named through
        // rootView's resources.
        id = R.id.in_create_join;
        View inCreateJoin = ViewFinder2.findChildViewById(id, rootView);
        if (inCreateJoin == null) {
          break missingId;
        }
        int createJoinChildId;
        missingCreateJoinChild: {
          createJoinChildId = R.id.btn_close;
          AppCompatImageButton btnClose =
              (AppCompatImageButton) ViewFinder2.findChildViewById(createJoinChildId, inCreateJoin);
          if (btnClose == null) {
            break missingCreateJoinChild;
          }
          createJoinChildId = R.id.btn_ok;
          MaterialButton btnOk = (MaterialButton) ViewFinder2.findChildViewById(createJoinChildId, inCreateJoin);
          if (btnOk == null) {
            break missingCreateJoinChild;
          }
          createJoinChildId = R.id.et_room_name;
          AppCompatEditText etRoomName =
              (AppCompatEditText) ViewFinder2.findChildViewById(createJoinChildId, inCreateJoin);
          if (etRoomName == null) {
            break missingCreateJoinChild;
          }
          createJoinChildId = R.id.progress_bar;
          ProgressBar progressBar = (ProgressBar) ViewFinder2.findChildViewById(createJoinChildId, inCreateJoin);
          if (progressBar == null) {
            break missingCreateJoinChild;
          }
          createJoinChildId = R.id.tv_error;
          TextView tvError = (TextView) ViewFinder2.findChildViewById(createJoinChildId, inCreateJoin);
          if (tvError == null) {
            break missingCreateJoinChild;
          }
          createJoinChildId = R.id.tv_title;
          TextView tvTitle = (TextView) ViewFinder2.findChildViewById(createJoinChildId, inCreateJoin);
          if (tvTitle == null) {
            break missingCreateJoinChild;
          }
          CreateJoinBinding binding_inCreateJoin = new CreateJoinBinding((ConstraintLayout) inCreateJoin,
              btnClose, btnOk, etRoomName, progressBar, tvError, tvTitle);

          // The menu include follows the same pattern. If it is absent, the outermost handler
          // names it through rootView's resources.
          id = R.id.in_menu;
          View inMenu = ViewFinder2.findChildViewById(id, rootView);
          if (inMenu == null) {
            break missingId;
          }
          int menuChildId;
          missingMenuChild: {
            // All five menu lookups below must succeed before the menu binding is built. Any null
            // result aborts with that child's name.
            menuChildId = R.id.btn_create;
            LinearLayout btnCreate = (LinearLayout) ViewFinder2.findChildViewById(menuChildId, inMenu);
            if (btnCreate == null) {
              break missingMenuChild;
            }
            menuChildId = R.id.btn_join;
            LinearLayout btnJoin = (LinearLayout) ViewFinder2.findChildViewById(menuChildId, inMenu);
            if (btnJoin == null) {
              break missingMenuChild;
            }
            menuChildId = R.id.img_private_lock;
            AppCompatImageView imgPrivateLock =
                (AppCompatImageView) ViewFinder2.findChildViewById(menuChildId, inMenu);
            if (imgPrivateLock == null) {
              break missingMenuChild;
            }
            menuChildId = R.id.space_buttons;
            View spaceButtons = ViewFinder2.findChildViewById(menuChildId, inMenu);
            if (spaceButtons == null) {
              break missingMenuChild;
            }
            menuChildId = R.id.tv_private_create_title;
            TextView tvPrivateCreateTitle = (TextView) ViewFinder2.findChildViewById(menuChildId, inMenu);
            if (tvPrivateCreateTitle == null) {
              break missingMenuChild;
            }
            PrivateMenuBinding binding_inMenu = new PrivateMenuBinding((ConstraintLayout) inMenu,
                btnCreate, btnJoin, spaceButtons);
            // Reached only when every include and every child was found. This is the only normal
            // return of bind.
            return new ChatListBinding((FrameLayout) rootView, binding_inChatList,
                binding_inCreateJoin, binding_inMenu);
          }
          // Resolved through inMenu's resources. getResourceName returns the full
          // package:type/entry form, and that becomes the message suffix.
          String missingMenuId = inMenu.getResources().getResourceName(menuChildId);
          throw new NullPointerException("Missing required view with ID: ".concat(missingMenuId));
        }
        String missingCreateJoinId = inCreateJoin.getResources().getResourceName(createJoinChildId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingCreateJoinId));
      }
      String missingChatListId = inChatList.getResources().getResourceName(chatListChildId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingChatListId));
    }
    // Runs only when an include itself is absent. For example, if in_chat_list exists but btn_more
    // is missing, chatListChildId holds R.id.btn_more when the break leaves missingChatListChild.
    // The chat-list handler then throws, and this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps this module's Android layout resources to their binding classes for the androidx data
 * binding library, in three steps. LayoutTagLookup turns a view tag string such as
 * "layout/item_live_shop_0" into an R.layout id. layoutIndexes turns that id into a small number
 * from 1 to 30. getDataBinder switches on that number to build the matching binding, after
 * checking the view's tag again. Both tables are filled once in static initializers and only read
 * afterwards, so adding a layout means an entry in each table plus a matching switch case.
 */
package com.telvazo.live.legacy;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.support.ButtonDataBinding;
import app.support.DialogOldAppAlertBinding;
import app.support.EmptyCarouselBinding;
import app.support.EventDetailBinding2;
import app.support.EventDetailFragmentBinding;
import app.support.EventDetailsBinding;
import app.support.ExclusiveFeatureBinding;
import app.support.FullStreamDataBinding;
import app.support.IconRowBinding;
import app.support.ItemLiveShopBinding;
import app.support.ItemLiveShopBinding2;
import app.support.LiveAnnounceMessageBinding;
import app.support.LiveChatSuperLikeBinding;
import app.support.LiveShopBinding;
import app.support.LiveStreamChatMessageEndOfLiveBinding;
import app.support.LiveStreamChatMessageGroupBinding;
import app.support.LiveStreamChatMessagePublicBinding;
import app.support.LiveStreamChatShopBinding;
import app.support.LiveStreamChatShopItemBinding;
import app.support.LiveStreamChatShopPublicBinding;
import app.support.LiveStreamLeaderboardBinding;
import app.support.LiveStreamQuestionBinding;
import app.support.QuestionChoiceBinding;
import app.support.ScoreItemBinding;
import app.support.TextBinding;
import app.support.TextItemBinding;
import app.support.TextViewDataBinding;
import app.support.AnsweredChoiceBinding2;
import app.support.ChipStreamerProfileBinding;
import app.support.VirtualGiftTextBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads the two static tables, so any number of instances
 * behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps an R.layout id to the case number used in getDataBinder. Any layout not put here reads
     * back as 0 from SparseIntArray.get, and both getDataBinder overloads treat 0 as not belonging
     * to this module.
     */
    public static final SparseIntArray layoutIndexes;

    static {
        // The capacity of 30 matches the thirty layouts put below. The numbers 1 to 30 must stay
        // in step with the switch cases, since a layout given a number with no case falls out of
        // the switch and returns null.
        SparseIntArray sparseIntArray = new SparseIntArray(30);
        layoutIndexes = sparseIntArray;
        // Numbering starts at 1 because 0 is what get returns for a missing key, so 0 could not
        // tell a known layout from an unknown one.
        sparseIntArray.put(R.layout.chip_live_streamer_profile, 1);
        layoutIndexes.put(R.layout.chip_streamer_profile, 2);
        layoutIndexes.put(R.layout.dialog_old_app_alert, 3);
        layoutIndexes.put(R.layout.fragment_event_details_and_waiting_room, 4);
        layoutIndexes.put(R.layout.fragment_event_details_and_waiting_room2, 5);
        layoutIndexes.put(R.layout.fragment_event_details_description, 6);
        layoutIndexes.put(R.layout.fragment_live_stream_leaderboard, 7);
        layoutIndexes.put(R.layout.fragment_live_stream_question, 8);
        layoutIndexes.put(R.layout.item_exclusive_feature, 9);
        layoutIndexes.put(R.layout.item_live_announce_message, 10);
        layoutIndexes.put(R.layout.item_live_chat_super_like, 11);
        layoutIndexes.put(R.layout.item_live_chat_super_like_2, 12);
        layoutIndexes.put(R.layout.item_live_leaderboard, 13);
        layoutIndexes.put(R.layout.item_live_shop, 14);
        layoutIndexes.put(R.layout.item_live_shop_waiting, 15);
        layoutIndexes.put(R.layout.item_live_stream_chat_message_end_of_live, 16);
        layoutIndexes.put(R.layout.item_live_stream_chat_message_group, 17);
        layoutIndexes.put(R.layout.item_live_stream_chat_message_public, 18);
        layoutIndexes.put(R.layout.item_live_stream_chat_message_system, 19);
        layoutIndexes.put(R.layout.item_live_stream_chat_shop, 20);
        layoutIndexes.put(R.layout.item_live_stream_chat_shop_group, 21);
        layoutIndexes.put(R.layout.item_live_stream_chat_shop_public, 22);
        layoutIndexes.put(R.layout.item_live_stream_shop_popup, 23);
        layoutIndexes.put(R.layout.item_ticket_method, 24);
        layoutIndexes.put(R.layout.layout_answer_button, 25);
        layoutIndexes.put(R.layout.layout_choice_answered_button, 26);
        layoutIndexes.put(R.layout.layout_choice_button, 27);
        layoutIndexes.put(R.layout.layout_empty_carousel, 28);
        layoutIndexes.put(R.layout.popup_live_shop, 29);
        layoutIndexes.put(R.layout.ticket_partner_button, 30);
    }

    /**
     * Builds a new list on each call holding one fresh instance of each of two other mappers: the
     * androidx base-adapters mapper and the one in com.telvazo.common. The list is sized 2 for
     * exactly these entries.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result
                = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.telvazo.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a layout id into a binding for an inflated root view. An id unknown here returns null
     * without reading the view, so a missing tag is only an error for this module's own layouts.
     * For a known layout the view's tag must be present and equal the exact string for that
     * layout, else an exception is thrown. For example, R.layout.item_live_shop maps to 14, and a
     * view tagged "layout/item_live_shop_0" yields a new LiveShopBinding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIndexes.get(layoutId);
        // Known layouts are numbered from 1, so any positive value means the id was found in
        // layoutIndexes.
        if (localizedLayoutId > 0) {
            // The tag is read once and compared by value with String.equals, so a tag of another
            // type, or a string spelled differently, never matches.
            final Object tag = view.getTag();
            if (tag == null) {
                // Thrown before the switch, so it applies to every known layout whether or not its
                // case would match. A missing tag gives this plain RuntimeException, while a
                // present but wrong tag gives IllegalArgumentException in the cases below.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts a tag of the form layout/<name>_0 and builds one binding class,
            // passing the view and component through unchanged. The class names often differ from
            // the layout names, so this pairing is the record of which class binds which layout.
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/chip_live_streamer_profile_0".equals(tag)) {
                        return new IconRowBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for chip_live_streamer_profile is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/chip_streamer_profile_0".equals(tag)) {
                        return new ChipStreamerProfileBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for chip_streamer_profile is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/dialog_old_app_alert_0".equals(tag)) {
                        return new DialogOldAppAlertBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_old_app_alert is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_event_details_and_waiting_room_0".equals(tag)) {
                        return new EventDetailsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_event_details_and_waiting_room is invalid. Received: " + tag);
                }
                // The only layout with two accepted tags: one from the default layout folder and
                // one from the layout-w360dp folder. Both build the same
                // EventDetailFragmentBinding, so the width variant shares one class.
                case  5: {
                    if ("layout/fragment_event_details_and_waiting_room2_0".equals(tag)) {
                        return new EventDetailFragmentBinding(view, component);
                    }
                    if ("layout-w360dp/fragment_event_details_and_waiting_room2_0".equals(tag)) {
                        return new EventDetailFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_event_details_and_waiting_room2 is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_event_details_description_0".equals(tag)) {
                        return new EventDetailBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_event_details_description is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_live_stream_leaderboard_0".equals(tag)) {
                        return new LiveStreamLeaderboardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_stream_leaderboard is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_live_stream_question_0".equals(tag)) {
                        return new LiveStreamQuestionBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_stream_question is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/item_exclusive_feature_0".equals(tag)) {
                        return new ExclusiveFeatureBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_exclusive_feature is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/item_live_announce_message_0".equals(tag)) {
                        return new LiveAnnounceMessageBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_announce_message is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/item_live_chat_super_like_0".equals(tag)) {
                        return new LiveChatSuperLikeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_chat_super_like is invalid. Received: " + tag);
                }
                // Binds item_live_chat_super_like_2 to VirtualGiftTextBinding. The layout without
                // the suffix is handled separately in case 11 with a different class.
                case  12: {
                    if ("layout/item_live_chat_super_like_2_0".equals(tag)) {
                        return new VirtualGiftTextBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_chat_super_like_2 is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/item_live_leaderboard_0".equals(tag)) {
                        return new ScoreItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_leaderboard is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/item_live_shop_0".equals(tag)) {
                        return new LiveShopBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_shop is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/item_live_shop_waiting_0".equals(tag)) {
                        return new ItemLiveShopBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_shop_waiting is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/item_live_stream_chat_message_end_of_live_0".equals(tag)) {
                        return new LiveStreamChatMessageEndOfLiveBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_message_end_of_live is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/item_live_stream_chat_message_group_0".equals(tag)) {
                        return new LiveStreamChatMessageGroupBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_message_group is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/item_live_stream_chat_message_public_0".equals(tag)) {
                        return new LiveStreamChatMessagePublicBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_message_public is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/item_live_stream_chat_message_system_0".equals(tag)) {
                        return new TextItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_message_system is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/item_live_stream_chat_shop_0".equals(tag)) {
                        return new LiveStreamChatShopItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_shop is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/item_live_stream_chat_shop_group_0".equals(tag)) {
                        return new LiveStreamChatShopBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_shop_group is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/item_live_stream_chat_shop_public_0".equals(tag)) {
                        return new LiveStreamChatShopPublicBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_chat_shop_public is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/item_live_stream_shop_popup_0".equals(tag)) {
                        return new ItemLiveShopBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_live_stream_shop_popup is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/item_ticket_method_0".equals(tag)) {
                        return new TextBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_ticket_method is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/layout_answer_button_0".equals(tag)) {
                        return new TextViewDataBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_answer_button is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/layout_choice_answered_button_0".equals(tag)) {
                        return new AnsweredChoiceBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_choice_answered_button is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/layout_choice_button_0".equals(tag)) {
                        return new QuestionChoiceBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_choice_button is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/layout_empty_carousel_0".equals(tag)) {
                        return new EmptyCarouselBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_carousel is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/popup_live_shop_0".equals(tag)) {
                        return new FullStreamDataBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for popup_live_shop is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/ticket_partner_button_0".equals(tag)) {
                        return new ButtonDataBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ticket_partner_button is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is missing from layoutIndexes, or when its number has no
        // case in the switch; every matched case either returns or throws.
        return null;
    }

    /**
     * Variant for a layout whose binding is given several root views. An empty array returns null
     * before any lookup. A layout id not in layoutIndexes returns null before any view is read.
     * For a known layout the first view must carry a tag, or a RuntimeException is thrown, as in
     * the single-view overload.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        // The table lookup runs before any tag is read, so an unknown layout never triggers the
        // missing-tag error.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if(localizedLayoutId <= 0) {
            return null;
        }
        // Only the first view's tag is read; views after index 0 are not examined.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Finds the layout id for a tag string through LayoutTagLookup, with 0 standing for no match.
     * A null tag returns 0 before the map is touched, and a tag not in the map also returns 0. For
     * example, "layout-w360dp/fragment_event_details_and_waiting_room2_0" returns
     * R.layout.fragment_event_details_and_waiting_room2, which layoutIndexes then maps to 5.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map stores boxed Integers, so a missing key comes back as null. That must be checked
        // before unboxing, since calling intValue on null would throw NullPointerException.
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

  /** This module declares no binding variables of its own, so no BR id has a name here. */
  @Override
  public String convertBrIdToString(int brId) {
    return null;
  }
    /**
     * Keeps the tag-to-layout table in its own nested class. Its static block runs when the class
     * is first used, such as on the first getLayoutId call, separately from the outer class's
     * layoutIndexes block.
     */
    public static final class LayoutTagLookup {
        /**
         * Holds 31 entries for 30 layouts because fragment_event_details_and_waiting_room2 is
         * reached from two tags. Keys are matched as exact strings, so the folder prefix and
         * suffix must match the strings getDataBinder compares against.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(31);

        static {
            tagToLayoutId.put("layout/chip_live_streamer_profile_0", R.layout.chip_live_streamer_profile);
            tagToLayoutId.put("layout/chip_streamer_profile_0", R.layout.chip_streamer_profile);
            tagToLayoutId.put("layout/dialog_old_app_alert_0", R.layout.dialog_old_app_alert);
            tagToLayoutId.put("layout/fragment_event_details_and_waiting_room_0", R.layout.fragment_event_details_and_waiting_room);
            tagToLayoutId.put("layout/fragment_event_details_and_waiting_room2_0", R.layout.fragment_event_details_and_waiting_room2);
            // Second key for the same layout, carrying the layout-w360dp folder prefix. Without
            // it, getLayoutId would return 0 for views from that variant even though getDataBinder
            // still accepts their tag.
            tagToLayoutId.put("layout-w360dp/fragment_event_details_and_waiting_room2_0", R.layout.fragment_event_details_and_waiting_room2);
            tagToLayoutId.put("layout/fragment_event_details_description_0", R.layout.fragment_event_details_description);
            tagToLayoutId.put("layout/fragment_live_stream_leaderboard_0", R.layout.fragment_live_stream_leaderboard);
            tagToLayoutId.put("layout/fragment_live_stream_question_0", R.layout.fragment_live_stream_question);
            tagToLayoutId.put("layout/item_exclusive_feature_0", R.layout.item_exclusive_feature);
            tagToLayoutId.put("layout/item_live_announce_message_0", R.layout.item_live_announce_message);
            tagToLayoutId.put("layout/item_live_chat_super_like_0", R.layout.item_live_chat_super_like);
            tagToLayoutId.put("layout/item_live_chat_super_like_2_0", R.layout.item_live_chat_super_like_2);
            tagToLayoutId.put("layout/item_live_leaderboard_0", R.layout.item_live_leaderboard);
            tagToLayoutId.put("layout/item_live_shop_0", R.layout.item_live_shop);
            tagToLayoutId.put("layout/item_live_shop_waiting_0", R.layout.item_live_shop_waiting);
            tagToLayoutId.put("layout/item_live_stream_chat_message_end_of_live_0", R.layout.item_live_stream_chat_message_end_of_live);
            tagToLayoutId.put("layout/item_live_stream_chat_message_group_0", R.layout.item_live_stream_chat_message_group);
            tagToLayoutId.put("layout/item_live_stream_chat_message_public_0", R.layout.item_live_stream_chat_message_public);
            tagToLayoutId.put("layout/item_live_stream_chat_message_system_0", R.layout.item_live_stream_chat_message_system);
            tagToLayoutId.put("layout/item_live_stream_chat_shop_0", R.layout.item_live_stream_chat_shop);
            tagToLayoutId.put("layout/item_live_stream_chat_shop_group_0", R.layout.item_live_stream_chat_shop_group);
            tagToLayoutId.put("layout/item_live_stream_chat_shop_public_0", R.layout.item_live_stream_chat_shop_public);
            tagToLayoutId.put("layout/item_live_stream_shop_popup_0", R.layout.item_live_stream_shop_popup);
            tagToLayoutId.put("layout/item_ticket_method_0", R.layout.item_ticket_method);
            tagToLayoutId.put("layout/layout_answer_button_0", R.layout.layout_answer_button);
            tagToLayoutId.put("layout/layout_choice_answered_button_0", R.layout.layout_choice_answered_button);
            tagToLayoutId.put("layout/layout_choice_button_0", R.layout.layout_choice_button);
            tagToLayoutId.put("layout/layout_empty_carousel_0", R.layout.layout_empty_carousel);
            tagToLayoutId.put("layout/popup_live_shop_0", R.layout.popup_live_shop);
            tagToLayoutId.put("layout/ticket_partner_button_0", R.layout.ticket_partner_button);
        }
    }
}

/*
 * Static helpers that turn live-stream socket data, API data and announcements into chat list
 * items and styled text. buildGiftMessage is the shared builder for name-plus-message lines: it
 * bolds the name, can colour it, and removes the gift marker that formatGiftName inserts. The
 * other mappers copy fields into item models and fall back to empty strings where a source value
 * may be null. buildLocalizedTitle chooses English or the other language from the saved app
 * language.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obvaria.asphalt.aloha.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.data.model.socket.LiveMerchandiseSocketModel;
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel;

import kotlin.jvm.internal.Intrinsics;

public final class LiveMessageMapper {

    public static final SpannableStringBuilder buildRankBadge(
        @NonNull Context context,
        int rank,
        @NonNull CharSequence originalCharSequence) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A one-character placeholder is put in front so that a span can draw the trophy image
        // over it. It is removed again when the rank gets no badge.
        spannableStringBuilder.append("|").append(originalCharSequence);

        // Only ranks 1 to 3 get a trophy. For example, rank 0 or rank 4 returns the original text
        // alone.
        final boolean rankValid = rank >= 1 && rank < 4;

        if (rankValid) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_label_16_trophy);

            if (drawable != null) {
                // mutate gives this drawable its own state, so tinting it does not tint other
                // users of the same resource.
                drawable = drawable.mutate();

                int d = context.getResources()
                    .getDimensionPixelSize(com.telvazo.live.legacy.R.dimen.text_12sp);

                // The bounds are a square matching the 12sp text size, converted to pixels.
                drawable.setBounds(0, 0, d, d);

                @ColorRes int resId;

                switch (rank) {
                    case 1:
                        resId = com.telvazo.live.legacy.R.color.leaderboard_text_color_pos1;
                        break;

                    case 2:
                        resId = com.telvazo.live.legacy.R.color.leaderboard_text_color_pos2;
                        break;

                    case 3:
                        resId = com.telvazo.live.legacy.R.color.leaderboard_text_color_pos3;
                        break;

                    default:
                        resId = com.telvazo.live.legacy.R.color.white;
                }

                drawable.setTint(ContextCompat.getColor(context, resId));

                TrophyBadgeSpan span = new TrophyBadgeSpan(drawable);
                // The offset is an eighth of the badge size. Example: d = 36 px gives an offset of
                // 4 px.
                span.verticalOffset = d / 8;

                // The span covers only the placeholder character at index 0.
                spannableStringBuilder.setSpan(
                    span,
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

        } else {
            spannableStringBuilder.replace(0, 1, "");
        }

        return spannableStringBuilder;
    }

    public static final SpannableStringBuilder buildGiftMessage(
        @NonNull CharSequence name,
        @NonNull String message,
        boolean highlightName) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(name).append(" ");

        // Removes the [ic_gift] marker text from the message, including the marker added by
        // formatGiftName.
        CharSequence formattedMessage = StringUtils.replace(
            message.toString(),
            "[ic_gift]",
            "",
            false);

        spannableStringBuilder.append(formattedMessage);

        if (highlightName) {
            // Spans run from 0 to name.length(), which relies on the name being appended first.
            // The space after the name stays unstyled.
            spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ChatNameColors.getColor(name)),
                0,
                name.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The name is bolded whether or not it is highlighted.
        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.BOLD),
            0,
            name.length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    public static final String formatGiftName(
        @NonNull String name,
        @NonNull String userMessage,
        @NonNull String themeWord) {

        // Joins the name and theme word with no space between them, then adds the marker, then the
        // user's message on a new line if there is one. Example: "Rose", " x1" and "hi" give "Rose
        // x1 [ic_gift]\nhi", and with an empty message the result is "Rose x1 [ic_gift]".
        return userMessage.length() == 0
            ? String.format("%s%s %s", name, themeWord, "[ic_gift]")
            : String.format("%s%s %s\n%s", name, themeWord, "[ic_gift]", userMessage);
    }

    @NonNull
    public static final ChatItemState fromSocketModel(@NonNull LiveMerchandiseSocketModel item) {
        // The action is passed through as given, whereas fromFullStreamMerchandise passes it
        // through StringUtils.trimToEmpty.
        return new ChatItemState(
            item.getMerchandise().getId(),
            item.getMerchandise().getTitle(),
            item.getMerchandise().getStore().getName(),
            item.getMerchandise().getLink(),
            item.getMerchandise().getStore().getIcon(),
            item.getMerchandise().getAction());
    }

    @NonNull
    public static final LiveChatMessageModel toMessageItem(
        @NonNull ChatMessage chatMessage,
        int messageId) {

        String name = CommonUtils3.ellipsize(chatMessage.getSenderName());
        String message = chatMessage.getMessage();

        // Regular chat messages highlight the shortened sender name, unlike the join and leave
        // lines in toSystemMessage.
        SpannableStringBuilder info = buildGiftMessage(name, message, true);

        return new LiveChatMessageModel(messageId, info);
    }

    @NonNull
    public static final ChatItem toSystemMessage(
        @NonNull PrivateChatSocketData item,
        @NonNull Resources res) {

        ChatItem itemReturn;

        // Chat types 53 and 54 become system lines that use the localised user_joined and
        // user_left strings with the raw, unhighlighted sender name. Any other type becomes a
        // regular chat message with id 0, a shortened and highlighted name, and the item's own
        // message.
        switch (item.getChatType()) {
            case 53:
                SpannableStringBuilder message1 = buildGiftMessage(
                    item.getSender(),
                    res.getString(com.telvazo.live.legacy.R.string.user_joined),
                    false);

                itemReturn = new SystemChatMessageModel(message1);
                break;

            case 54:
                SpannableStringBuilder message2 = buildGiftMessage(
                    item.getSender(),
                    res.getString(com.telvazo.live.legacy.R.string.user_left),
                    false);

                itemReturn = new SystemChatMessageModel(message2);
                break;

            default:
                SpannableStringBuilder message3 = buildGiftMessage(
                    CommonUtils3.ellipsize(item.getSender()),
                    item.getMessage(),
                    true);

                itemReturn = new LiveChatMessageModel(0, message3);
        }

        return itemReturn;
    }

    @NonNull
    public static final LiveChatNewFollowerAnnounceModel toMerchandiseItem(@NonNull NewFollowerAnnounceData item) {
        // Builds a new-follower announcement from the follower and performer names plus both the
        // English text and the getId text of the message.
        return new LiveChatNewFollowerAnnounceModel(
            item.getFollowerName(),
            item.getPerformerName(),
            item.getMessage().getEnglish(),
            item.getMessage().getId());
    }

    @Nullable
    public static final PaidGiftItem fromPaidGift(
        @NonNull LivePaidGiftResponseModel item,
        int id) {

        String name = CommonUtils3.ellipsize(item.getMessageFrom());

        // Builds two gift lines with the same user message: one pairs getGiftEn with
        // getGiftNameEn, the other pairs getGiftId with getGiftNameId.
        return new PaidGiftItem(
            (int) item.getGiftItemId(),
            name,
            formatGiftName(item.getGiftEn(), item.getUserMessage(), item.getGiftNameEn()),
            formatGiftName(item.getGiftId(), item.getUserMessage(), item.getGiftNameId()),
            item.getIconUrl(),
            id);
    }

    @Nullable
    public static final LocalizedTitleItem buildLocalizedTitle(
        @NonNull AnnouncementData announcement,
        @NonNull Application application) {

        // Missing message or highlight parts fall back to empty strings, so boldKeywords always
        // receives non-null text and a non-null keyword.
        String message = (announcement.getMessage() != null)
            ? announcement.getMessage().getId()
            : null;

        if (message == null)
            message = "";

        String englishMessage = (announcement.getMessage() != null)
            ? announcement.getMessage().getEnglish()
            : null;

        if (englishMessage == null)
            englishMessage = "";

        // Only a saved language of exactly "en" selects the English text. Any other value,
        // including null, selects the getId variant.
        String prefix = Intrinsics.areEqual(LocaleHelper.getSavedLanguage(application), "en")
            ? englishMessage
            : message;

        String keyword = (announcement.getHighlight() != null)
            ? announcement.getHighlight().getId()
            : null;

        if (keyword == null)
            keyword = "";

        String englishKeyword = (announcement.getHighlight() != null)
            ? announcement.getHighlight().getEn()
            : null;

        if (englishKeyword == null)
            englishKeyword = "";

        // The same language check runs again for the keyword, so the text and keyword always come
        // from the same language.
        String finalKeyword = Intrinsics.areEqual(LocaleHelper.getSavedLanguage(application), "en")
            ? englishKeyword
            : keyword;

        CharSequence formattedKeyword = HtmlUtils.boldKeywords(prefix, java.util.Collections.singletonList(finalKeyword));
        return new LocalizedTitleItem(formattedKeyword);
    }

    @NonNull
    public static final ChatItemState fromFullStreamMerchandise(@NonNull FullStreamData.Merchandise item) {
        return new ChatItemState(
            item.getId(),
            item.getTitle(),
            item.getStore().getName(),
            item.getLink(),
            item.getStore().getIcon(),
            StringUtils.trimToEmpty(item.getAction()));
    }

    @Nullable
    public static final LiveChatNotification toMessageSummary(@NonNull ChatNotificationData input) {
        String type = input.getNotificationType();

        String message = input.getNotificationSubtype();

        // A null subtype becomes an empty string. The type, message and target id are passed
        // through unchanged.
        if (message == null)
            message = "";

        return new LiveChatNotification(
            type,
            message,
            input.getMessage(),
            input.getTargetSourceId());
    }
}

/*
 * Gives each icon in a fixed catalogue a typed name that resolves to an Android drawable resource
 * id. Icon is an enum whose entries each override the abstract drawableResId with a getter
 * returning a field of the generated R.drawable class. Code that needs an icon can pass an Icon
 * value around and read drawableResId only where the drawable is actually loaded. The entries hold
 * no state and need no call order; the only thing they share is the R class, whose ids the Android
 * resource build generates. Entry names have the form CATEGORY_number_NAME, and each maps to the
 * resource named ic_category_number_name.
 */
package com.obvaria.asphalt.aloha.assets.icon

import com.obvaria.asphalt.aloha.R

/**
 * Every entry has a class body, so each entry is an instance of its own anonymous subclass of
 * Icon. As a result, icon.javaClass is not Icon::class.java. Use an `is Icon` check or
 * Enum.getDeclaringClass when a class object is needed. Equality, when-expressions, EnumSet and
 * EnumMap work on the entries as usual. values() lists all 693 entries in declaration order, and
 * it returns a fresh array on each call, so a hot path should keep one copy rather than call it
 * repeatedly.
 */
enum class Icon {
    /**
     * One trace of the naming rule: ACTIONS_16_ADD, lowercased and prefixed with ic_, gives
     * ic_actions_16_add, which is the resource its getter returns. As the first entry it has
     * ordinal 0. Each getter keeps the name-to-resource pairing by hand; nothing derives one from
     * the other. Renaming an entry therefore leaves its drawable untouched. Renaming or deleting a
     * drawable means editing the getter, or the build stops on the absent R.drawable field.
     */
    ACTIONS_16_ADD {
        // A getter with no backing field: each read of drawableResId evaluates the R.drawable
        // field afresh rather than storing a copy in the entry. The value is the integer id the
        // Android resource build assigns, not an image. A Context, Resources or a UI toolkit call
        // is still needed to load the drawable. Resource ids can change from one build to the
        // next, so persist the entry name and map it back with valueOf, never the Int.
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_add
    },
    /**
     * ACTIONS_16_ADD_FILL exists only with 16; there is no ACTIONS_24_ADD_FILL entry. Suppose code
     * builds a name by swapping the number, for example "ACTIONS_16_ADD_FILL".replace("_16_",
     * "_24_"), and passes it to Icon.valueOf. That call throws IllegalArgumentException, because
     * valueOf throws for any string that is not an entry name. A lookup such as
     * values().firstOrNull { it.name == candidate } returns null instead, which lets the caller
     * fall back.
     */
    ACTIONS_16_ADD_FILL {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_add_fill
    },
    ACTIONS_16_ADD_NOTES {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_add_notes
    },
    ACTIONS_16_ADD_NOTES_PENCIL {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_add_notes_pencil
    },
    ACTIONS_16_ADD_TO_FAVORITES {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_add_to_favorites
    },
    ACTIONS_16_AUTO_REPAYMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_auto_repayment
    },
    /**
     * Entries are listed in the order of their lowercase resource names. That is why
     * ACTIONS_16_AUTO_REPAYMENT comes before ACTIONS_16_AUTOCOMPLETE_SUGGESTIONS: in
     * auto_repayment against autocomplete, the underscore sorts before a lowercase c. In the
     * upper-case entry names the underscore would sort after C. The compiler does not enforce this
     * order. Keeping it when adding entries keeps sibling sizes and variants easy to find by eye.
     */
    ACTIONS_16_AUTOCOMPLETE_SUGGESTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_autocomplete_suggestions
    },
    ACTIONS_16_BOOKMARK {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_bookmark
    },
    ACTIONS_16_CALENDAR {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_calendar
    },
    ACTIONS_16_CAMERA {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_camera
    },
    ACTIONS_16_CASH {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_cash
    },
    ACTIONS_16_COPY {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_copy
    },
    ACTIONS_16_DELETE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_delete
    },
    ACTIONS_16_DISLIKE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_dislike
    },
    ACTIONS_16_INFO {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_info
    },
    ACTIONS_16_LIKE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_like
    },
    ACTIONS_16_LIKE_HEART {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_like_heart
    },
    ACTIONS_16_MAP {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_map
    },
    /**
     * ACTIONS_16_MINUS and ACTIONS_16_PLUS are entries separate from ACTIONS_16_REMOVE and
     * ACTIONS_16_ADD. Each names its own resource, so each has its own id. Swapping one for
     * another changes which image loads, even though the enum gives no hint of how the images
     * differ.
     */
    ACTIONS_16_MINUS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_minus
    },
    ACTIONS_16_PASTE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_paste
    },
    ACTIONS_16_PLUS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_plus
    },
    ACTIONS_16_PRINT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_print
    },
    ACTIONS_16_RATE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_rate
    },
    /**
     * ACTIONS_16_REMOVE and ACTIONS_16_REMOVE_FILL, like ADD and ADD_FILL, are two entries with
     * two resources rather than one entry with a style flag. The enum carries no variant state, so
     * a caller switching between the plain and _FILL forms has to pick a different entry. Like
     * ADD_FILL, REMOVE_FILL has no 24 counterpart, although ACTIONS_24_REMOVE exists.
     */
    ACTIONS_16_REMOVE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_remove
    },
    ACTIONS_16_REMOVE_FILL {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_remove_fill
    },
    ACTIONS_16_REMOVE_FRIENDS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_remove_friends
    },
    ACTIONS_16_REPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_report
    },
    ACTIONS_16_RETRY {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_retry
    },
    ACTIONS_16_SCHEDULE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_schedule
    },
    ACTIONS_16_SPAM {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_16_spam
    },
    /**
     * This is the first actions entry with 24, at ordinal 30, after the 30 entries with 16. The
     * number is part of the name only; the enum has no property exposing it, so code that needs it
     * must parse name. With name.split('_'), this entry's number is at index 1. For
     * AUTHENTICATION_SECURITY_16_FACE_ID the number is at index 2, because that category itself
     * contains an underscore. A parser must therefore look for the first all-digit segment rather
     * than a fixed index.
     */
    ACTIONS_24_ABOUT_APPS_SERVICES {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_about_apps_services
    },
    ACTIONS_24_ADD {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_add
    },
    ACTIONS_24_ADD_NOTES {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_add_notes
    },
    ACTIONS_24_ADD_NOTES_PENCIL {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_add_notes_pencil
    },
    ACTIONS_24_ADD_TO_FAVORITES {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_add_to_favorites
    },
    /**
     * ACTIONS_24_APP_SHORTCUT exists only with 24; the 16 block has no APP_SHORTCUT. The actions
     * block with 24 holds 45 entries against 30 with 16, so many entries with 24 have no smaller
     * sibling. Any fallback that steps down from 24 to 16 must handle the case where the smaller
     * name does not exist.
     */
    ACTIONS_24_APP_SHORTCUT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_app_shortcut
    },
    ACTIONS_24_AUTOCOMPLETE_SUGGESTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_autocomplete_suggestions
    },
    ACTIONS_24_BOOKMARK {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_bookmark
    },
    ACTIONS_24_CALENDAR {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_calendar
    },
    ACTIONS_24_CAMERA {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_camera
    },
    ACTIONS_24_CASH {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_cash
    },
    ACTIONS_24_CONTACTLESS_DELIVERY {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_contactless_delivery
    },
    ACTIONS_24_COPY {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_copy
    },
    /**
     * The active and inactive looks are two entries, ACTIONS_24_DEFAULT_ACTIVE and
     * ACTIONS_24_DEFAULT_INACTIVE, each with its own resource. The enum keeps no selected state. A
     * view that toggles between them must choose the entry itself, for example with if (on)
     * ACTIONS_24_DEFAULT_ACTIVE else ACTIONS_24_DEFAULT_INACTIVE, and read drawableResId again
     * after each change.
     */
    ACTIONS_24_DEFAULT_ACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_default_active
    },
    ACTIONS_24_DEFAULT_INACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_default_inactive
    },
    ACTIONS_24_DELETE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_delete
    },
    ACTIONS_24_DISLIKE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_dislike
    },
    ACTIONS_24_DRIVER_POINT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_driver_point
    },
    ACTIONS_24_EXPLORE_COMPASS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_explore_compass
    },
    ACTIONS_24_FARE_AND_BONUS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_fare_and_bonus
    },
    ACTIONS_24_GOJEK_LOGO {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_gojek_logo
    },
    ACTIONS_24_INCENTIVES {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_incentives
    },
    ACTIONS_24_INFO {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_info
    },
    ACTIONS_24_LIKE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_like
    },
    ACTIONS_24_LIKE_HEART {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_like_heart
    },
    ACTIONS_24_MAGIC_WAND {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_magic_wand
    },
    ACTIONS_24_MAP {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_map
    },
    ACTIONS_24_MINUS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_minus
    },
    ACTIONS_24_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_off
    },
    /**
     * ACTIONS_24_OVERFLOW_HORIZONTAL, ACTIONS_24_OVERFLOW_VERTICAL and NAVIGATION_24_OVERFLOW are
     * three distinct entries with three distinct resources. A search by the word OVERFLOW alone
     * returns all three, plus NAVIGATION_16_OVERFLOW, so callers should refer to the exact entry
     * they want.
     */
    ACTIONS_24_OVERFLOW_HORIZONTAL {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_overflow_horizontal
    },
    ACTIONS_24_OVERFLOW_VERTICAL {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_overflow_vertical
    },
    ACTIONS_24_PASTE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_paste
    },
    ACTIONS_24_PLUS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_plus
    },
    ACTIONS_24_PRINT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_print
    },
    ACTIONS_24_RATE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_rate
    },
    ACTIONS_24_REMOVE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_remove
    },
    ACTIONS_24_REMOVE_FRIENDS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_remove_friends
    },
    ACTIONS_24_REPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_report
    },
    ACTIONS_24_RETRY {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_retry
    },
    ACTIONS_24_SAVED_ADDRESS {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_saved_address
    },
    ACTIONS_24_SCHEDULE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_schedule
    },
    ACTIONS_24_SECONDARY_CAMERA {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_secondary_camera
    },
    ACTIONS_24_SHUFFLE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_shuffle
    },
    ACTIONS_24_SORT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_sort
    },
    ACTIONS_24_SPAM {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_24_spam
    },
    /**
     * The actions block with 32 starts here at ordinal 75 and holds 14 entries, none of which has
     * a 16 or 24 sibling in this category. The _FILLED suffix is part of the name.
     * ACTIONS_32_APPROVAL_FILLED and NAVIGATION_32_APPROVAL are therefore unrelated entries with
     * different resources, not two states of one icon.
     */
    ACTIONS_32_APPROVAL_FILLED {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_approval_filled
    },
    ACTIONS_32_APPROVED_FILLED {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_approved_filled
    },
    ACTIONS_32_BULK_APPROVAL_FILLED {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_bulk_approval_filled
    },
    ACTIONS_32_EVENT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_event
    },
    ACTIONS_32_FAVORITE_ITEM {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_favorite_item
    },
    ACTIONS_32_PARTIAL_APPLICATION {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_partial_application
    },
    ACTIONS_32_PENDING_REPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_pending_report
    },
    ACTIONS_32_PENDING_VERIFICATION {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_pending_verification
    },
    ACTIONS_32_RATING {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_rating
    },
    ACTIONS_32_REPLACE {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_replace
    },
    ACTIONS_32_RESUBMIT_REQUIRED {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_resubmit_required
    },
    ACTIONS_32_RETURN_ITEM {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_return_item
    },
    ACTIONS_32_SELL_ITEM {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_sell_item
    },
    ACTIONS_32_SUBMITTED_REPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_actions_32_submitted_report
    },
    /**
     * The authentication and security block with 16 starts at ordinal 89 with 13 entries. Every
     * one of its suffixes also appears in the block with 24, so swapping 16 for 24 in a name from
     * this category always finds an entry, unlike in the actions category. Adding a suffix to only
     * one of the two blocks would end that pairing.
     */
    AUTHENTICATION_SECURITY_16_EDIT_PRIVACY_SETTING {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_edit_privacy_setting
    },
    AUTHENTICATION_SECURITY_16_FACE_ID {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_face_id
    },
    AUTHENTICATION_SECURITY_16_FORGOT_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_forgot_password
    },
    /**
     * This name shows the naming rule applied literally. AUTHENTICATION_SECURITY_16_IC_FACE_ID_IOS
     * becomes ic_authentication_security_16_ic_face_id_ios, with ic_ appearing twice, because the
     * entry name itself already contains IC_. Code that strips a leading ic_ from resource names
     * to rebuild entry names removes only the first one. That still gives back this entry's name,
     * as long as no further rewriting is applied.
     */
    AUTHENTICATION_SECURITY_16_IC_FACE_ID_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_ic_face_id_ios
    },
    AUTHENTICATION_SECURITY_16_IC_TOUCH_ID_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_ic_touch_id_ios
    },
    AUTHENTICATION_SECURITY_16_LOGOUT {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_logout
    },
    AUTHENTICATION_SECURITY_16_LOGOUT_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_logout_circled
    },
    AUTHENTICATION_SECURITY_16_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_password
    },
    AUTHENTICATION_SECURITY_16_PRIVACY_SETTING {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_privacy_setting
    },
    AUTHENTICATION_SECURITY_16_RESET_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_reset_password
    },
    AUTHENTICATION_SECURITY_16_SECURED {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_secured
    },
    AUTHENTICATION_SECURITY_16_SECURITY {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_security
    },
    AUTHENTICATION_SECURITY_16_TOUCH_ID {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_16_touch_id
    },
    /**
     * The block with 24 starts at ordinal 102. It mirrors the 13 suffixes of the block with 16, in
     * the same order, ending with TOUCH_ID at ordinal 114. Inserting an entry anywhere above
     * shifts these ordinals by one. That matters to anything that stores or compares ordinal
     * values rather than names.
     */
    AUTHENTICATION_SECURITY_24_EDIT_PRIVACY_SETTING {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_edit_privacy_setting
    },
    AUTHENTICATION_SECURITY_24_FACE_ID {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_face_id
    },
    AUTHENTICATION_SECURITY_24_FORGOT_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_forgot_password
    },
    AUTHENTICATION_SECURITY_24_IC_FACE_ID_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_ic_face_id_ios
    },
    AUTHENTICATION_SECURITY_24_IC_TOUCH_ID_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_ic_touch_id_ios
    },
    AUTHENTICATION_SECURITY_24_LOGOUT {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_logout
    },
    AUTHENTICATION_SECURITY_24_LOGOUT_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_logout_circled
    },
    AUTHENTICATION_SECURITY_24_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_password
    },
    AUTHENTICATION_SECURITY_24_PRIVACY_SETTING {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_privacy_setting
    },
    AUTHENTICATION_SECURITY_24_RESET_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_reset_password
    },
    AUTHENTICATION_SECURITY_24_SECURED {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_secured
    },
    AUTHENTICATION_SECURITY_24_SECURITY {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_security
    },
    AUTHENTICATION_SECURITY_24_TOUCH_ID {
        override val drawableResId: Int
            get() = R.drawable.ic_authentication_security_24_touch_id
    },
    /**
     * The chat category has only two entries, at ordinals 115 and 116, and only with 16. A name
     * built as CHAT_24_ plus a suffix never resolves. CHAT_16_READ_MESSAGE and
     * COMMUNICATION_16_CHAT_DELIVERED are separate entries with separate resources, so a
     * message-status display must pick between categories explicitly.
     */
    CHAT_16_CANNED_MESSAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_chat_16_canned_message
    },
    CHAT_16_READ_MESSAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_chat_16_read_message
    },
    /**
     * The communication block with 16 starts at ordinal 117 with 20 entries. All 20 suffixes recur
     * in the block with 24, which adds five more: NO_INTERNET, SHAKE_PHONE, SLOW_INTERNET,
     * VIDEO_CALL_WITH_CONTAINER and VIDEO_OFF, for 25 in all. Going from 16 to 24 therefore always
     * resolves here. Going from 24 to 16 fails with IllegalArgumentException for those five.
     */
    COMMUNICATION_16_CALL {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_call
    },
    COMMUNICATION_16_CALL_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_call_circled
    },
    COMMUNICATION_16_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_chat
    },
    COMMUNICATION_16_CHAT_BUBBLE {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_chat_bubble
    },
    COMMUNICATION_16_CHAT_DELIVERED {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_chat_delivered
    },
    COMMUNICATION_16_CHAT_SENT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_chat_sent
    },
    COMMUNICATION_16_COMMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_comment
    },
    COMMUNICATION_16_CREATE_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_create_chat
    },
    COMMUNICATION_16_GOCLUB_LOGO {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_goclub_logo
    },
    COMMUNICATION_16_HELP_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_help_chat
    },
    COMMUNICATION_16_INBOX {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_inbox
    },
    COMMUNICATION_16_LANGUAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_language
    },
    COMMUNICATION_16_LANGUAGE_LETTERS {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_language_letters
    },
    COMMUNICATION_16_MOBILE_DATA {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_mobile_data
    },
    /**
     * COMMUNICATION_16_REPORT shares its suffix with ACTIONS_16_REPORT but names a different
     * resource. A lookup by suffix is ambiguous: values().filter { it.name.endsWith("_16_REPORT")
     * } returns both entries. COMMUNICATION_16_REPORTED_POST does not match, because it ends
     * differently. Code must name the category as well as the suffix.
     */
    COMMUNICATION_16_REPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_report
    },
    COMMUNICATION_16_REPORTED_POST {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_reported_post
    },
    COMMUNICATION_16_SEND_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_send_chat
    },
    COMMUNICATION_16_SWAP {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_swap
    },
    COMMUNICATION_16_VIDEO_CALL {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_video_call
    },
    COMMUNICATION_16_WIFI {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_16_wifi
    },
    /**
     * The communication block with 24 begins at ordinal 137. Its first 20 suffixes line up with
     * the block with 16, but the five extra suffixes are interleaved alphabetically. Because of
     * that, offset arithmetic such as ordinal + 20 does not map an entry with 16 to its sibling
     * with 24. Match by name instead.
     */
    COMMUNICATION_24_CALL {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_call
    },
    COMMUNICATION_24_CALL_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_call_circled
    },
    COMMUNICATION_24_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_chat
    },
    COMMUNICATION_24_CHAT_BUBBLE {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_chat_bubble
    },
    COMMUNICATION_24_CHAT_DELIVERED {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_chat_delivered
    },
    COMMUNICATION_24_CHAT_SENT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_chat_sent
    },
    COMMUNICATION_24_COMMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_comment
    },
    COMMUNICATION_24_CREATE_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_create_chat
    },
    COMMUNICATION_24_GOCLUB_LOGO {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_goclub_logo
    },
    COMMUNICATION_24_HELP_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_help_chat
    },
    COMMUNICATION_24_INBOX {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_inbox
    },
    COMMUNICATION_24_LANGUAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_language
    },
    COMMUNICATION_24_LANGUAGE_LETTERS {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_language_letters
    },
    COMMUNICATION_24_MOBILE_DATA {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_mobile_data
    },
    COMMUNICATION_24_NO_INTERNET {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_no_internet
    },
    COMMUNICATION_24_REPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_report
    },
    COMMUNICATION_24_REPORTED_POST {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_reported_post
    },
    COMMUNICATION_24_SEND_CHAT {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_send_chat
    },
    COMMUNICATION_24_SHAKE_PHONE {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_shake_phone
    },
    COMMUNICATION_24_SLOW_INTERNET {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_slow_internet
    },
    COMMUNICATION_24_SWAP {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_swap
    },
    COMMUNICATION_24_VIDEO_CALL {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_video_call
    },
    /**
     * A prefix search overlaps here: values().filter {
     * it.name.startsWith("COMMUNICATION_24_VIDEO_") } returns three entries, VIDEO_CALL,
     * VIDEO_CALL_WITH_CONTAINER and VIDEO_OFF. Searching for the prefix
     * COMMUNICATION_24_VIDEO_CALL still returns two. Only an exact name comparison or a direct
     * reference selects one of them.
     */
    COMMUNICATION_24_VIDEO_CALL_WITH_CONTAINER {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_video_call_with_container
    },
    COMMUNICATION_24_VIDEO_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_video_off
    },
    COMMUNICATION_24_WIFI {
        override val drawableResId: Int
            get() = R.drawable.ic_communication_24_wifi
    },
    /**
     * A three-entry block with only the number 32, starting at ordinal 162. Its category has no
     * entries with 16 or 24, so any size-stepping logic finds nothing to step to. All three map to
     * resources whose names follow the same ic_ rule as the rest.
     */
    GOFOOD_32_FORK_SPOON {
        override val drawableResId: Int
            get() = R.drawable.ic_gofood_32_fork_spoon
    },
    GOFOOD_32_PIZZA {
        override val drawableResId: Int
            get() = R.drawable.ic_gofood_32_pizza
    },
    GOFOOD_32_PIZZA_BITE {
        override val drawableResId: Int
            get() = R.drawable.ic_gofood_32_pizza_bite
    },
    /**
     * Ordinal 165. In this category only the COINS suffix exists with both 16 and 24, one entry
     * each, followed by 24 entries with 32, for 26 in total. Apart from COINS, asking for any name
     * in this category with 16 or 24 throws from valueOf.
     */
    GOPAY_16_GOPAY_COINS {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_16_gopay_coins
    },
    GOPAY_24_GOPAY_COINS {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_24_gopay_coins
    },
    GOPAY_32_BILLS {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_bills
    },
    GOPAY_32_CALL {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_call
    },
    /**
     * Two spellings sit side by side in this block: _32_CASH_OUT with an underscore and
     * _32_CASHOUT_FILLED without, plus PAYMENTS_24_CASHOUT elsewhere. A contains("CASHOUT") search
     * finds the last two, and PAYMENTS_24_CASHOUT_UPDATED, but not CASH_OUT. In lowercase,
     * cash_out sorts before cashout_filled because the underscore precedes o.
     */
    GOPAY_32_CASH_OUT {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_cash_out
    },
    GOPAY_32_CASHOUT_FILLED {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_cashout_filled
    },
    GOPAY_32_GOPAYLATER {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_gopaylater
    },
    GOPAY_32_MANUAL_ORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_manual_order
    },
    GOPAY_32_MERCHANT {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_merchant
    },
    GOPAY_32_MISSION {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_mission
    },
    GOPAY_32_NEARBY {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_nearby
    },
    GOPAY_32_NEW_ORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_new_order
    },
    GOPAY_32_ORDER_COMPLETE {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_order_complete
    },
    GOPAY_32_PASSWORD {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_password
    },
    GOPAY_32_PAYLATER {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_paylater
    },
    GOPAY_32_PERTAMINA {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_pertamina
    },
    GOPAY_32_POS {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_pos
    },
    GOPAY_32_PULSA {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_pulsa
    },
    GOPAY_32_REPORTS {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_reports
    },
    GOPAY_32_SEND {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_send
    },
    GOPAY_32_SEND_MONEY {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_send_money
    },
    GOPAY_32_TOLL {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_toll
    },
    GOPAY_32_UPLOAD {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_upload
    },
    GOPAY_32_VENDING_MACHINE {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_vending_machine
    },
    GOPAY_32_VERIFIED_CONTACT {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_verified_contact
    },
    GOPAY_32_WITHDRAW {
        override val drawableResId: Int
            get() = R.drawable.ic_gopay_32_withdraw
    },
    /**
     * An 11-entry block with only 24, starting at ordinal 191 and ending at 201. LINK and UNLINK
     * are separate entries with separate resources, so a linked/unlinked display chooses between
     * them explicitly, much as with the active/inactive pair in the actions category.
     */
    JAGO_24_ADMIN {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_admin
    },
    JAGO_24_CAN_SPEND {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_can_spend
    },
    JAGO_24_CAN_VIEW {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_can_view
    },
    JAGO_24_GOPAY_TOPUP {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_gopay_topup
    },
    JAGO_24_LINK {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_link
    },
    JAGO_24_LOGO {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_logo
    },
    JAGO_24_MOVER {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_mover
    },
    JAGO_24_OWNER {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_owner
    },
    JAGO_24_POT {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_pot
    },
    JAGO_24_SHARED {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_shared
    },
    JAGO_24_UNLINK {
        override val drawableResId: Int
            get() = R.drawable.ic_jago_24_unlink
    },
    /**
     * The label block with 16 starts at ordinal 202 and, with 54 entries, is the largest single
     * block in the enum. Its counterpart with 24 has 50 entries, and the two sets differ both
     * ways, so no label entry's sibling can be assumed to exist.
     */
    LABEL_16_ALERTS {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_alerts
    },
    LABEL_16_APP_AND_PHONE_ISSUES {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_app_and_phone_issues
    },
    LABEL_16_BADGE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_badge
    },
    LABEL_16_BIRTHDAY {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_birthday
    },
    LABEL_16_BLOCKED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_blocked
    },
    LABEL_16_CLOCK_FILLED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_clock_filled
    },
    /**
     * LABEL_16_CLOCK_FILLED and LABEL_16_CLOCK_STROKED are two resources for the same suffix stem.
     * Neither exists with 24; the label block with 24 has no CLOCK entries at all. A switch from
     * 16 to 24 for these two must choose some other entry or keep the smaller one.
     */
    LABEL_16_CLOCK_STROKED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_clock_stroked
    },
    LABEL_16_CONTACT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_contact
    },
    LABEL_16_CORRECT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_correct
    },
    LABEL_16_COUPON {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_coupon
    },
    LABEL_16_COUPON_APPLIED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_coupon_applied
    },
    LABEL_16_COVID {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_covid
    },
    LABEL_16_CROSS_SELLING {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_cross_selling
    },
    LABEL_16_CUTLERY_NOT_PROVIDED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_cutlery_not_provided
    },
    LABEL_16_CUTLERY_PROVIDED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_cutlery_provided
    },
    LABEL_16_DAILY_NEEDS {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_daily_needs
    },
    LABEL_16_DEVICES {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_devices
    },
    LABEL_16_DISH {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_dish
    },
    LABEL_16_DOUBLE_SHIELD {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_double_shield
    },
    LABEL_16_ERROR {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_error
    },
    LABEL_16_FLAG {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_flag
    },
    LABEL_16_FLASH_SALE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_flash_sale
    },
    LABEL_16_FRESHLY_MADE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_freshly_made
    },
    LABEL_16_FURNITURE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_furniture
    },
    LABEL_16_HELP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_help
    },
    LABEL_16_HYGIENE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_hygiene
    },
    LABEL_16_HYGIENE_BADGE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_hygiene_badge
    },
    LABEL_16_ITEM {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_item
    },
    LABEL_16_JOB_TITLE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_job_title
    },
    LABEL_16_LINKED_APP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_linked_app
    },
    LABEL_16_LIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_live
    },
    LABEL_16_LOADING {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_loading
    },
    LABEL_16_LOGISTIC_DESTINATION {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_logistic_destination
    },
    LABEL_16_LOGISTIC_PICKUP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_logistic_pickup
    },
    /**
     * The sibling with 24 of LABEL_16_MAINTENANCE is spelled LABEL_24_MAINTAINENCE. Replacing _16_
     * with _24_ in this name gives LABEL_24_MAINTENANCE, which is not an entry, so valueOf throws.
     * Any mapping between the two sizes for this icon must be written out by hand.
     */
    LABEL_16_MAINTENANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_maintenance
    },
    LABEL_16_MEASURE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_measure
    },
    LABEL_16_MODE_HEMAT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_mode_hemat
    },
    LABEL_16_NOTES {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_notes
    },
    LABEL_16_ORDER_ISSUE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_order_issue
    },
    LABEL_16_PACKAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_package
    },
    LABEL_16_PICKUP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_pickup
    },
    LABEL_16_PORTION {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_portion
    },
    LABEL_16_RATING {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_rating
    },
    LABEL_16_STAR_BASKET {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_star_basket
    },
    LABEL_16_TERMS_AND_CONDITIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_terms_and_conditions
    },
    LABEL_16_THERMOMETER {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_thermometer
    },
    LABEL_16_TIME_EXPIRE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_time_expire
    },
    LABEL_16_TIME_LEFT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_time_left
    },
    LABEL_16_TREASURE_CHEST {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_treasure_chest
    },
    LABEL_16_TRENDING {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_trending
    },
    LABEL_16_TROPHY {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_trophy
    },
    LABEL_16_USER {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_user
    },
    LABEL_16_VEHICLE_GOBOX {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_vehicle_gobox
    },
    LABEL_16_WRONG {
        override val drawableResId: Int
            get() = R.drawable.ic_label_16_wrong
    },
    /**
     * The label block with 24 starts at ordinal 256 with 50 entries. Some suffixes exist only
     * here, for example APP_HEALTH, CANTEEN, HIDE, LOGISTIC_HELPER and VIEWS. Others exist only
     * with 16, such as ALERTS, BIRTHDAY and FLAG. Code that iterates one block and looks up the
     * other must handle absent names in both directions.
     */
    LABEL_24_APP_AND_PHONE_ISSUES {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_app_and_phone_issues
    },
    LABEL_24_APP_HEALTH {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_app_health
    },
    LABEL_24_BADGE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_badge
    },
    LABEL_24_BLOCKED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_blocked
    },
    LABEL_24_CANTEEN {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_canteen
    },
    LABEL_24_CONTACT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_contact
    },
    LABEL_24_CORRECT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_correct
    },
    LABEL_24_COVID {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_covid
    },
    LABEL_24_CUTLERY_NOT_PROVIDED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_cutlery_not_provided
    },
    LABEL_24_CUTLERY_PROVIDED {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_cutlery_provided
    },
    LABEL_24_DAILY_NEEDS {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_daily_needs
    },
    LABEL_24_DEVICES {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_devices
    },
    LABEL_24_DISH {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_dish
    },
    LABEL_24_ERROR {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_error
    },
    LABEL_24_FLASH_SALE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_flash_sale
    },
    LABEL_24_FURNITURE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_furniture
    },
    LABEL_24_HELP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_help
    },
    LABEL_24_HIDE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_hide
    },
    LABEL_24_ITEM {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_item
    },
    LABEL_24_JOB_TITLE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_job_title
    },
    LABEL_24_LINKED_APP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_linked_app
    },
    LABEL_24_LIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_live
    },
    LABEL_24_LOADING {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_loading
    },
    LABEL_24_LOGISTIC_DESTINATION {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_logistic_destination
    },
    LABEL_24_LOGISTIC_HELPER {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_logistic_helper
    },
    LABEL_24_LOGISTIC_PICKUP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_logistic_pickup
    },
    /**
     * Memory and RAM states come as four entries: LOW_MEMORY, LOW_RAM, SUFFICIENT_MEMORY and
     * SUFFICIENT_RAM. The LOW pair sits here and the SUFFICIENT pair further down, because of the
     * alphabetical layout. A status-to-icon mapping needs a branch per state. For example, when
     * (lowRam) { true -> LABEL_24_LOW_RAM; false -> LABEL_24_SUFFICIENT_RAM }.
     */
    LABEL_24_LOW_MEMORY {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_low_memory
    },
    LABEL_24_LOW_RAM {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_low_ram
    },
    /**
     * The entry name and its resource name use the same spelling, maintainence, so this pair
     * follows the ic_ rule exactly. Changing the spelling of either one alone leaves the other
     * unchanged. Changing the entry name also breaks any stored name that valueOf later reads
     * back.
     */
    LABEL_24_MAINTAINENCE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_maintainence
    },
    LABEL_24_MEASURE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_measure
    },
    LABEL_24_MODE_HEMAT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_mode_hemat
    },
    LABEL_24_NOTES {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_notes
    },
    LABEL_24_ORDER_ISSUE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_order_issue
    },
    LABEL_24_PICKUP {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_pickup
    },
    LABEL_24_SEMBAKO {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_sembako
    },
    LABEL_24_STAR_BASKET {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_star_basket
    },
    LABEL_24_SUFFICIENT_MEMORY {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_sufficient_memory
    },
    LABEL_24_SUFFICIENT_RAM {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_sufficient_ram
    },
    LABEL_24_TERMS_AND_CONDITIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_terms_and_conditions
    },
    LABEL_24_THERMOMETER {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_thermometer
    },
    /**
     * LABEL_24_TIME is a prefix of LABEL_24_TIME_EXPIRE and LABEL_24_TIME_LEFT. A
     * startsWith("LABEL_24_TIME") filter therefore returns all three. Only the bare TIME entry
     * lacks a sibling with 16; the other two exist with 16 as well.
     */
    LABEL_24_TIME {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_time
    },
    LABEL_24_TIME_EXPIRE {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_time_expire
    },
    LABEL_24_TIME_LEFT {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_time_left
    },
    LABEL_24_TREASURE_CHEST {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_treasure_chest
    },
    LABEL_24_TRENDING {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_trending
    },
    LABEL_24_TROPHY {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_trophy
    },
    LABEL_24_USER {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_user
    },
    LABEL_24_VEHICLE_GOBOX {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_vehicle_gobox
    },
    LABEL_24_VIEWS {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_views
    },
    LABEL_24_WRONG {
        override val drawableResId: Int
            get() = R.drawable.ic_label_24_wrong
    },
    /**
     * A two-entry label block with 32, at ordinals 306 and 307. LABEL_32_DELAYED_ORDER and
     * NAVIGATION_32_DELAYED_ORDER share a suffix and a number but sit in different categories with
     * different resources. A lookup that ignores the category cannot tell them apart.
     */
    LABEL_32_COVID {
        override val drawableResId: Int
            get() = R.drawable.ic_label_32_covid
    },
    LABEL_32_DELAYED_ORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_label_32_delayed_order
    },
    /**
     * The multimedia block with 16 starts at ordinal 308 with 50 entries. Multimedia is the only
     * category with all four numbers, 16, 24, 32 and 40, but few suffixes exist at every one of
     * them, so per-name existence checks are needed here too.
     */
    MULTIMEDIA_16_ADD_IMAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_add_image
    },
    MULTIMEDIA_16_ADDED_TO_DOWNLOADS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_added_to_downloads
    },
    MULTIMEDIA_16_ANNOTATIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_annotations
    },
    MULTIMEDIA_16_CAST_ACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_cast_active
    },
    MULTIMEDIA_16_CAST_INACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_cast_inactive
    },
    MULTIMEDIA_16_CLOSE_CAPTION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_close_caption
    },
    MULTIMEDIA_16_CLOSE_PIP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_close_pip
    },
    MULTIMEDIA_16_DOWNLOADED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_downloaded
    },
    MULTIMEDIA_16_DOWNLOADS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_downloads
    },
    MULTIMEDIA_16_EPISODES {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_episodes
    },
    MULTIMEDIA_16_EXIT_FULLSCREEN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_exit_fullscreen
    },
    MULTIMEDIA_16_EXPAND {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_expand
    },
    MULTIMEDIA_16_FEATURE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_feature
    },
    MULTIMEDIA_16_FLASH {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_flash
    },
    MULTIMEDIA_16_FULLSCREEN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_fullscreen
    },
    /**
     * Thirteen GENRE_ entries, from ACTION to THRILLER, exist only with 16. The block with 24 has
     * MULTIMEDIA_24_CONTRIBUTE without the GENRE_ part. Swapping the number in
     * MULTIMEDIA_16_GENRE_CONTRIBUTE gives MULTIMEDIA_24_GENRE_CONTRIBUTE, which is not an entry.
     * The actual counterpart, if one is wanted, has to be named explicitly.
     */
    MULTIMEDIA_16_GENRE_ACTION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_action
    },
    MULTIMEDIA_16_GENRE_ANIMATION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_animation
    },
    MULTIMEDIA_16_GENRE_COMEDY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_comedy
    },
    MULTIMEDIA_16_GENRE_CONTRIBUTE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_contribute
    },
    /**
     * The entry and its resource both use the spelling DOCUMENTRY. A name built from any other
     * spelling, such as MULTIMEDIA_16_GENRE_DOCUMENTARY, makes valueOf throw
     * IllegalArgumentException. A mapping from external genre keys needs an explicit table rather
     * than string building.
     */
    MULTIMEDIA_16_GENRE_DOCUMENTRY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_documentry
    },
    MULTIMEDIA_16_GENRE_DRAMA {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_drama
    },
    MULTIMEDIA_16_GENRE_HORROR {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_horror
    },
    MULTIMEDIA_16_GENRE_KIDS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_kids
    },
    MULTIMEDIA_16_GENRE_KOREAN_CONTENT {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_korean_content
    },
    MULTIMEDIA_16_GENRE_ROMANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_romance
    },
    MULTIMEDIA_16_GENRE_SCIFI {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_scifi
    },
    MULTIMEDIA_16_GENRE_SHORT_MOVIE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_short_movie
    },
    MULTIMEDIA_16_GENRE_THRILLER {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_genre_thriller
    },
    MULTIMEDIA_16_IMAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_image
    },
    MULTIMEDIA_16_IMAGE_NOT_FOUND {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_image_not_found
    },
    MULTIMEDIA_16_MIC_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_mic_off
    },
    MULTIMEDIA_16_MIC_ON {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_mic_on
    },
    MULTIMEDIA_16_MY_MEMBERSHIP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_my_membership
    },
    MULTIMEDIA_16_NEWS_ENTERTAINMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_news_entertainment
    },
    MULTIMEDIA_16_OPEN_PIP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_open_pip
    },
    /**
     * Pause, play and stop each come in several shapes: plain, _CIRCLED and _FILLED_CIRCLE, as far
     * as each one exists. PAUSE has no _CIRCLED form with 16. A play/pause toggle swaps between
     * entries, for example PLAY_FILLED_CIRCLE and PAUSE_FILLED_CIRCLE, and reads drawableResId
     * again after each swap.
     */
    MULTIMEDIA_16_PAUSE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_pause
    },
    MULTIMEDIA_16_PAUSE_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_pause_filled_circle
    },
    MULTIMEDIA_16_PLAY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_play
    },
    MULTIMEDIA_16_PLAY_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_play_circled
    },
    MULTIMEDIA_16_PLAY_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_play_filled_circle
    },
    MULTIMEDIA_16_RETRACT {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_retract
    },
    MULTIMEDIA_16_STOP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_stop
    },
    MULTIMEDIA_16_STOP_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_stop_circled
    },
    MULTIMEDIA_16_STOP_DOWNLOAD {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_stop_download
    },
    MULTIMEDIA_16_STOP_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_stop_filled_circle
    },
    MULTIMEDIA_16_SUBTITLES {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_subtitles
    },
    MULTIMEDIA_16_TOKEN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_token
    },
    MULTIMEDIA_16_VOLUME_DOWN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_volume_down
    },
    MULTIMEDIA_16_VOLUME_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_volume_off
    },
    MULTIMEDIA_16_VOLUME_UP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_16_volume_up
    },
    /**
     * The multimedia block with 24 starts at ordinal 358 with 41 entries. Some suffixes appear
     * only here, such as CONTRIBUTE, IMPORTANT_NOTIFICATION, MANAGE_SUBSCRIPTION and
     * OTHER_NOTIFICATION. Of the suffixes with 16, the GENRE_ ones have no counterpart here.
     */
    MULTIMEDIA_24_ADD_IMAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_add_image
    },
    MULTIMEDIA_24_ADDED_TO_DOWNLOADS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_added_to_downloads
    },
    MULTIMEDIA_24_ANNOTATIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_annotations
    },
    MULTIMEDIA_24_CAST_ACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_cast_active
    },
    MULTIMEDIA_24_CAST_INACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_cast_inactive
    },
    MULTIMEDIA_24_CLOSE_CAPTION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_close_caption
    },
    MULTIMEDIA_24_CLOSE_PIP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_close_pip
    },
    MULTIMEDIA_24_CONTRIBUTE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_contribute
    },
    MULTIMEDIA_24_DOWNLOADED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_downloaded
    },
    MULTIMEDIA_24_DOWNLOADS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_downloads
    },
    MULTIMEDIA_24_EPISODES {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_episodes
    },
    MULTIMEDIA_24_EXIT_FULLSCREEN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_exit_fullscreen
    },
    MULTIMEDIA_24_EXPAND {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_expand
    },
    MULTIMEDIA_24_FEATURE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_feature
    },
    MULTIMEDIA_24_FLASH {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_flash
    },
    MULTIMEDIA_24_FULLSCREEN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_fullscreen
    },
    MULTIMEDIA_24_IMAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_image
    },
    MULTIMEDIA_24_IMAGE_NOT_FOUND {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_image_not_found
    },
    /**
     * MULTIMEDIA_24_IMPORTANT_NOTIFICATION and MULTIMEDIA_24_OTHER_NOTIFICATION exist only with
     * 24. They are unrelated to NAVIGATION_24_NOTIFICATION, which names a different resource. Code
     * choosing a notification icon must name the category explicitly.
     */
    MULTIMEDIA_24_IMPORTANT_NOTIFICATION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_important_notification
    },
    MULTIMEDIA_24_MANAGE_SUBSCRIPTION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_manage_subscription
    },
    MULTIMEDIA_24_MIC_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_mic_off
    },
    MULTIMEDIA_24_MIC_ON {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_mic_on
    },
    MULTIMEDIA_24_MY_MEMBERSHIP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_my_membership
    },
    MULTIMEDIA_24_NEWS_ENTERTAINMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_news_entertainment
    },
    MULTIMEDIA_24_OPEN_PIP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_open_pip
    },
    MULTIMEDIA_24_OTHER_NOTIFICATION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_other_notification
    },
    MULTIMEDIA_24_PAUSE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_pause
    },
    MULTIMEDIA_24_PAUSE_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_pause_filled_circle
    },
    MULTIMEDIA_24_PLAY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_play
    },
    MULTIMEDIA_24_PLAY_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_play_circled
    },
    MULTIMEDIA_24_PLAY_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_play_filled_circle
    },
    MULTIMEDIA_24_RETRACT {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_retract
    },
    MULTIMEDIA_24_STOP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_stop
    },
    MULTIMEDIA_24_STOP_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_stop_circled
    },
    MULTIMEDIA_24_STOP_DOWNLOAD {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_stop_download
    },
    MULTIMEDIA_24_STOP_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_stop_filled_circle
    },
    MULTIMEDIA_24_SUBTITLES {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_subtitles
    },
    MULTIMEDIA_24_TOKEN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_token
    },
    MULTIMEDIA_24_VOLUME_DOWN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_volume_down
    },
    MULTIMEDIA_24_VOLUME_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_volume_off
    },
    MULTIMEDIA_24_VOLUME_UP {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_24_volume_up
    },
    /**
     * A three-entry block with 32 at ordinals 399 to 401. CAST_ACTIVE exists with 16, 24 and 32,
     * so for n in listOf(16, 24, 32) the call valueOf("MULTIMEDIA_${n}_CAST_ACTIVE") succeeds each
     * time. NO_SUBTITLE exists only with 32, and SUBTITLES only with 16 and 24.
     */
    MULTIMEDIA_32_CAST_ACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_32_cast_active
    },
    MULTIMEDIA_32_CAST_INACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_32_cast_inactive
    },
    MULTIMEDIA_32_NO_SUBTITLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_32_no_subtitle
    },
    /**
     * The only entries with 40 in the enum, 21 of them, from ordinal 402 to 422. MIC_ON exists
     * with 16, 24 and 40 but not 32, so valueOf("MULTIMEDIA_32_MIC_ON") throws. Stepping through
     * sizes in order must skip names that are absent at a given number.
     */
    MULTIMEDIA_40_ADMIN {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_admin
    },
    MULTIMEDIA_40_CLOSE_CAPTION {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_close_caption
    },
    MULTIMEDIA_40_DETAILS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_details
    },
    MULTIMEDIA_40_EPISODES {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_episodes
    },
    MULTIMEDIA_40_KEYBOARD {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_keyboard
    },
    MULTIMEDIA_40_LANGUAGE_SELECTOR {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_language_selector
    },
    MULTIMEDIA_40_LOADING {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_loading
    },
    MULTIMEDIA_40_MIC_OFF {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_mic_off
    },
    MULTIMEDIA_40_MIC_ON {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_mic_on
    },
    MULTIMEDIA_40_MOBILE_DEVICE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_mobile_device
    },
    MULTIMEDIA_40_MORE_LIKE_THIS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_more_like_this
    },
    MULTIMEDIA_40_PAUSE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_pause
    },
    MULTIMEDIA_40_PAUSE_FILLED_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_pause_filled_circle
    },
    MULTIMEDIA_40_PLAY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_play
    },
    MULTIMEDIA_40_PLAY_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_play_circled
    },
    MULTIMEDIA_40_REPLAY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_replay
    },
    MULTIMEDIA_40_SEARCH {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_search
    },
    MULTIMEDIA_40_SECURITY {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_security
    },
    MULTIMEDIA_40_SETTINGS {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_settings
    },
    MULTIMEDIA_40_TICK_CIRCLE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_tick_circle
    },
    MULTIMEDIA_40_TV_DEVICE {
        override val drawableResId: Int
            get() = R.drawable.ic_multimedia_40_tv_device
    },
    /**
     * The navigation block with 16 starts at ordinal 423 with 36 entries. The block with 24 also
     * has 36, but the sets differ. ERASE_TEXT and LIST exist only with 16, while SEARCH_FOOD_NAV
     * and SWADAYA exist only with 24. Equal counts therefore do not mean every name has a sibling.
     */
    NAVIGATION_16_BACK {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_back
    },
    /**
     * NAVIGATION_16_BACK_IOS and NAVIGATION_16_BACK are two plain entries with different
     * resources. The enum contains no platform check and picks nothing by device. Whichever one
     * the caller names is the one loaded. The same holds for NEXT and NEXT_IOS, and for SHARE and
     * SHARE_IOS in the social category.
     */
    NAVIGATION_16_BACK_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_back_ios
    },
    NAVIGATION_16_BACKWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_backward
    },
    NAVIGATION_16_CANCEL {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_cancel
    },
    NAVIGATION_16_DOWNWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_downward
    },
    NAVIGATION_16_EDIT {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_edit
    },
    /**
     * NAVIGATION_16_ERASE_TEXT exists only with 16. A text field that grows its icon to 24 must
     * keep this entry or choose a different one. Replacing the number in the name yields a string
     * that valueOf rejects with IllegalArgumentException.
     */
    NAVIGATION_16_ERASE_TEXT {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_erase_text
    },
    NAVIGATION_16_EXPAND_LESS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_expand_less
    },
    NAVIGATION_16_EXPAND_MORE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_expand_more
    },
    NAVIGATION_16_FAVORITE_OPTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_favorite_options
    },
    NAVIGATION_16_FILTERS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_filters
    },
    NAVIGATION_16_FIRST_PAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_first_page
    },
    NAVIGATION_16_FOOD_MENU {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_food_menu
    },
    NAVIGATION_16_FORWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_forward
    },
    NAVIGATION_16_GRID {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_grid
    },
    NAVIGATION_16_HISTORY {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_history
    },
    NAVIGATION_16_HOME {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_home
    },
    NAVIGATION_16_LAST_PAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_last_page
    },
    NAVIGATION_16_LIST {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_list
    },
    NAVIGATION_16_LIST_VIEW {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_list_view
    },
    NAVIGATION_16_MORE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_more
    },
    NAVIGATION_16_MORE_HOME {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_more_home
    },
    NAVIGATION_16_MY_ORDERS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_my_orders
    },
    NAVIGATION_16_NEXT {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_next
    },
    NAVIGATION_16_NEXT_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_next_ios
    },
    NAVIGATION_16_NOTIFICATION {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_notification
    },
    NAVIGATION_16_OPTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_options
    },
    NAVIGATION_16_OVERFLOW {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_overflow
    },
    NAVIGATION_16_REORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_reorder
    },
    NAVIGATION_16_SEARCH {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_search
    },
    NAVIGATION_16_SETTINGS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_settings
    },
    NAVIGATION_16_SKIP {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_skip
    },
    NAVIGATION_16_STORIES {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_stories
    },
    NAVIGATION_16_TICKET {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_ticket
    },
    NAVIGATION_16_UP {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_up
    },
    NAVIGATION_16_UPWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_16_upward
    },
    /**
     * The navigation block with 24 starts at ordinal 459. Because LIST is absent here while
     * SEARCH_FOOD_NAV and SWADAYA are present, entries after the letter L sit at a different
     * offset from their siblings with 16. Pairing by ordinal distance gives wrong results here, as
     * in the communication category.
     */
    NAVIGATION_24_BACK {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_back
    },
    NAVIGATION_24_BACK_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_back_ios
    },
    NAVIGATION_24_BACKWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_backward
    },
    NAVIGATION_24_CANCEL {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_cancel
    },
    NAVIGATION_24_DOWNWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_downward
    },
    NAVIGATION_24_EDIT {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_edit
    },
    NAVIGATION_24_EXPAND_LESS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_expand_less
    },
    NAVIGATION_24_EXPAND_MORE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_expand_more
    },
    NAVIGATION_24_FAVORITE_OPTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_favorite_options
    },
    NAVIGATION_24_FILTERS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_filters
    },
    NAVIGATION_24_FIRST_PAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_first_page
    },
    NAVIGATION_24_FOOD_MENU {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_food_menu
    },
    NAVIGATION_24_FORWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_forward
    },
    NAVIGATION_24_GRID {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_grid
    },
    NAVIGATION_24_HISTORY {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_history
    },
    NAVIGATION_24_HOME {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_home
    },
    NAVIGATION_24_LAST_PAGE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_last_page
    },
    NAVIGATION_24_LIST_VIEW {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_list_view
    },
    NAVIGATION_24_MORE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_more
    },
    NAVIGATION_24_MORE_HOME {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_more_home
    },
    NAVIGATION_24_MY_ORDERS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_my_orders
    },
    NAVIGATION_24_NEXT {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_next
    },
    NAVIGATION_24_NEXT_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_next_ios
    },
    NAVIGATION_24_NOTIFICATION {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_notification
    },
    NAVIGATION_24_OPTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_options
    },
    NAVIGATION_24_OVERFLOW {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_overflow
    },
    NAVIGATION_24_REORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_reorder
    },
    NAVIGATION_24_SEARCH {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_search
    },
    /**
     * A startsWith("NAVIGATION_24_SEARCH") filter returns both NAVIGATION_24_SEARCH and
     * NAVIGATION_24_SEARCH_FOOD_NAV, in that order, because search sorts before search_food_nav.
     * Code that takes firstOrNull of such a filter happens to get the bare entry only because of
     * this ordering.
     */
    NAVIGATION_24_SEARCH_FOOD_NAV {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_search_food_nav
    },
    NAVIGATION_24_SETTINGS {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_settings
    },
    NAVIGATION_24_SKIP {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_skip
    },
    NAVIGATION_24_STORIES {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_stories
    },
    NAVIGATION_24_SWADAYA {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_swadaya
    },
    NAVIGATION_24_TICKET {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_ticket
    },
    NAVIGATION_24_UP {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_up
    },
    NAVIGATION_24_UPWARD {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_24_upward
    },
    /**
     * Six navigation entries with 32, at ordinals 495 to 500. NAVIGATION_32_APPROVAL sits in a
     * different category from ACTIONS_32_APPROVAL_FILLED, and the two names differ only in
     * category and suffix. They nonetheless point to different resources, so neither can stand in
     * for the other.
     */
    NAVIGATION_32_APPROVAL {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_32_approval
    },
    NAVIGATION_32_APPROVED {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_32_approved
    },
    NAVIGATION_32_BULK_APPROVAL {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_32_bulk_approval
    },
    NAVIGATION_32_DELAYED_ORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_32_delayed_order
    },
    NAVIGATION_32_PRE_ORDER {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_32_pre_order
    },
    NAVIGATION_32_REPLACE {
        override val drawableResId: Int
            get() = R.drawable.ic_navigation_32_replace
    },
    /**
     * The payments block with 16 starts at ordinal 501 with 26 entries. Its counterpart with 24
     * has 42. Most suffixes here also appear with 24, but not all, so the existence check before
     * swapping numbers still applies in this category.
     */
    PAYMENTS_16_ADD_CARD {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_add_card
    },
    PAYMENTS_16_AUTO_PAY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_auto_pay
    },
    PAYMENTS_16_BILL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_bill
    },
    PAYMENTS_16_BLOCKED {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_blocked
    },
    PAYMENTS_16_CARD {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_card
    },
    PAYMENTS_16_CART_DISCOUNT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_cart_discount
    },
    PAYMENTS_16_CASHBACK {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_cashback
    },
    PAYMENTS_16_CO_FUNDING {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_co_funding
    },
    PAYMENTS_16_COUPON {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_coupon
    },
    /**
     * PAYMENTS_16_DECLINED_REQUEST has no sibling with 24, and neither do PAYMENTS_16_HISTORY and
     * PAYMENTS_16_LOW_BALANCE. NAVIGATION_24_HISTORY exists, but it belongs to another category
     * and names a different resource, so it is not a drop-in replacement.
     */
    PAYMENTS_16_DECLINED_REQUEST {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_declined_request
    },
    PAYMENTS_16_DISCOUNT_MENU {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_discount_menu
    },
    PAYMENTS_16_HISTORY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_history
    },
    PAYMENTS_16_LOW_BALANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_low_balance
    },
    PAYMENTS_16_PAYMENT_OPTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_payment_options
    },
    PAYMENTS_16_REQUEST_MONEY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_request_money
    },
    PAYMENTS_16_SCAN {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_scan
    },
    PAYMENTS_16_SEND_MONEY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_send_money
    },
    PAYMENTS_16_SPLIT_BILL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_split_bill
    },
    PAYMENTS_16_SPLIT_PAYMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_split_payment
    },
    PAYMENTS_16_SURGE_CANCEL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_surge_cancel
    },
    PAYMENTS_16_SURGE_DISCOUNT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_surge_discount
    },
    PAYMENTS_16_TOPUP {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_topup
    },
    PAYMENTS_16_TRANSACTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_transactions
    },
    PAYMENTS_16_VOUCHER_HORIZONTAL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_voucher_horizontal
    },
    PAYMENTS_16_VOUCHER_VERTICAL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_voucher_vertical
    },
    PAYMENTS_16_WALLET {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_16_wallet
    },
    /**
     * The payments block with 24 starts at ordinal 527 with 42 entries, running to ordinal 568. It
     * adds suffixes absent with 16, such as CARD_NUMBER, DAILY_LIMIT, MONTHLY_LIMIT, STATUS and
     * WITHDRAW_MORE.
     */
    PAYMENTS_24_ADD_CARD {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_add_card
    },
    PAYMENTS_24_AUTO_PAY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_auto_pay
    },
    PAYMENTS_24_BILL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_bill
    },
    PAYMENTS_24_BLOCKED {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_blocked
    },
    PAYMENTS_24_CARD {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_card
    },
    PAYMENTS_24_CARD_NUMBER {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_card_number
    },
    PAYMENTS_24_CART_DISCOUNT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_cart_discount
    },
    PAYMENTS_24_CASHBACK {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_cashback
    },
    /**
     * PAYMENTS_24_CASHOUT and PAYMENTS_24_CASHOUT_UPDATED are separate entries. In lowercase,
     * cashout sorts before cashout_updated because it is a prefix of it. A
     * startsWith("PAYMENTS_24_CASHOUT") filter returns both, with the bare one first.
     */
    PAYMENTS_24_CASHOUT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_cashout
    },
    PAYMENTS_24_CASHOUT_UPDATED {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_cashout_updated
    },
    PAYMENTS_24_CO_FUNDING {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_co_funding
    },
    PAYMENTS_24_COUPON {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_coupon
    },
    PAYMENTS_24_DAILY_LIMIT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_daily_limit
    },
    PAYMENTS_24_DISCOUNT_MENU {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_discount_menu
    },
    PAYMENTS_24_EXPLORE {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_explore
    },
    PAYMENTS_24_GOPAY_PLUS {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_gopay_plus
    },
    PAYMENTS_24_GOTAGIHAN {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_gotagihan
    },
    PAYMENTS_24_MAKE_REPAYMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_make_repayment
    },
    PAYMENTS_24_MONTHLY_LIMIT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_monthly_limit
    },
    PAYMENTS_24_PAYLATER {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_paylater
    },
    PAYMENTS_24_PAYMENT_OPTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_payment_options
    },
    PAYMENTS_24_PULSA {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_pulsa
    },
    PAYMENTS_24_RELATED_ORDER_HISTORY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_related_order_history
    },
    PAYMENTS_24_REPEAT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_repeat
    },
    PAYMENTS_24_REQUEST_MONEY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_request_money
    },
    PAYMENTS_24_SCAN {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_scan
    },
    PAYMENTS_24_SEND_MONEY {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_send_money
    },
    PAYMENTS_24_SPLIT_BILL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_split_bill
    },
    PAYMENTS_24_SPLIT_BILL_FILLED {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_split_bill_filled
    },
    PAYMENTS_24_SPLIT_PAYMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_split_payment
    },
    PAYMENTS_24_STATUS {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_status
    },
    PAYMENTS_24_SURGE_CANCEL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_surge_cancel
    },
    PAYMENTS_24_SURGE_DISCOUNT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_surge_discount
    },
    PAYMENTS_24_TOPUP {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_topup
    },
    /**
     * TRANSACTION_IN, TRANSACTION_OUT and TRANSACTIONS are three entries with three resources.
     * They sort in that order because the underscore precedes s in transactions. A filter on
     * startsWith("PAYMENTS_24_TRANSACTION") returns all three, so a direction-specific icon must
     * be named exactly.
     */
    PAYMENTS_24_TRANSACTION_IN {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_transaction_in
    },
    PAYMENTS_24_TRANSACTION_OUT {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_transaction_out
    },
    PAYMENTS_24_TRANSACTIONS {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_transactions
    },
    PAYMENTS_24_VOUCHER_HORIZONTAL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_voucher_horizontal
    },
    PAYMENTS_24_VOUCHER_VERTICAL {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_voucher_vertical
    },
    PAYMENTS_24_WALLET {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_wallet
    },
    PAYMENTS_24_WITHDRAW {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_withdraw
    },
    PAYMENTS_24_WITHDRAW_MORE {
        override val drawableResId: Int
            get() = R.drawable.ic_payments_24_withdraw_more
    },
    /**
     * The points-of-interest block holds 20 entries, all with 24, at ordinals 569 to 588.
     * POI_24_MAP and ACTIONS_24_MAP share a suffix and a number but point to different resources.
     * A lookup that drops the category cannot tell them apart.
     */
    POI_24_AIRPORT {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_airport
    },
    POI_24_ARTS {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_arts
    },
    POI_24_BANK {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_bank
    },
    POI_24_COMMERCE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_commerce
    },
    POI_24_EDUCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_education
    },
    POI_24_FOOD {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_food
    },
    POI_24_GAS_STATION {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_gas_station
    },
    POI_24_GOVERNMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_government
    },
    POI_24_GYM {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_gym
    },
    POI_24_HEALTH {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_health
    },
    POI_24_MALL {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_mall
    },
    POI_24_MAP {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_map
    },
    POI_24_MONUMENT {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_monument
    },
    POI_24_MOVIE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_movie
    },
    POI_24_NIGHTLIFE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_nightlife
    },
    POI_24_PERSONAL_CARE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_personal_care
    },
    POI_24_PET_CARE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_pet_care
    },
    /**
     * POI_24_POLICE and TRANSPORT_24_POLICE name different resources. An endsWith("_24_POLICE")
     * filter returns both, in declaration order, with the points-of-interest entry first because
     * its category sorts earlier.
     */
    POI_24_POLICE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_police
    },
    POI_24_RELIGIOUS_PLACE {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_religious_place
    },
    POI_24_SPORTS {
        override val drawableResId: Int
            get() = R.drawable.ic_poi_24_sports
    },
    /**
     * The social block with 16 starts at ordinal 589 with 8 entries. All eight suffixes also exist
     * with 24, so stepping up from 16 always resolves in this category. The reverse step fails for
     * MEETUP, which exists only with 24.
     */
    SOCIAL_16_ADD_CONTACT {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_add_contact
    },
    SOCIAL_16_BLOCK {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_block
    },
    SOCIAL_16_EMOJI {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_emoji
    },
    SOCIAL_16_GROUP {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_group
    },
    SOCIAL_16_MYGROUP {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_mygroup
    },
    SOCIAL_16_SHARE {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_share
    },
    SOCIAL_16_SHARE_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_share_ios
    },
    SOCIAL_16_STICKERS {
        override val drawableResId: Int
            get() = R.drawable.ic_social_16_stickers
    },
    SOCIAL_24_ADD_CONTACT {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_add_contact
    },
    SOCIAL_24_BLOCK {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_block
    },
    SOCIAL_24_EMOJI {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_emoji
    },
    SOCIAL_24_GROUP {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_group
    },
    /**
     * SOCIAL_24_MEETUP is the one suffix in the social block with 24 that has no sibling with 16.
     * That accounts for the block's 9 entries against 8. Stepping down from 24 to 16 throws from
     * valueOf for this name alone within the category.
     */
    SOCIAL_24_MEETUP {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_meetup
    },
    SOCIAL_24_MYGROUP {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_mygroup
    },
    SOCIAL_24_SHARE {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_share
    },
    SOCIAL_24_SHARE_IOS {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_share_ios
    },
    SOCIAL_24_STICKERS {
        override val drawableResId: Int
            get() = R.drawable.ic_social_24_stickers
    },
    /**
     * The single social entry with 32, at ordinal 606. BLOCK is the one social suffix present with
     * 16, 24 and 32. Building SOCIAL_${n}_BLOCK for any of those three numbers resolves, while any
     * other social suffix with 32 does not.
     */
    SOCIAL_32_BLOCK {
        override val drawableResId: Int
            get() = R.drawable.ic_social_32_block
    },
    /**
     * The transport block with 16 starts at ordinal 607 with 44 entries, and the block with 24 has
     * 42. As with other categories, the 16 and 24 sets differ in both directions, and the next
     * block lists the differences.
     */
    TRANSPORT_16_ADD_ON {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_add_on
    },
    TRANSPORT_16_ANGKOT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_angkot
    },
    TRANSPORT_16_BOOKS {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_books
    },
    TRANSPORT_16_BUS {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_bus
    },
    TRANSPORT_16_CITY {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_city
    },
    TRANSPORT_16_CLOTHES {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_clothes
    },
    TRANSPORT_16_CURRENT_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_current_location
    },
    TRANSPORT_16_CURRENT_LOCATION_MARKER {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_current_location_marker
    },
    TRANSPORT_16_DESTINATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_destination
    },
    TRANSPORT_16_DESTINATION_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_destination_location
    },
    TRANSPORT_16_DISINFECTED {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_disinfected
    },
    TRANSPORT_16_DRAG {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_drag
    },
    TRANSPORT_16_FERRY {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_ferry
    },
    TRANSPORT_16_GOBOX_AGENT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_gobox_agent
    },
    TRANSPORT_16_GOCAR {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_gocar
    },
    TRANSPORT_16_GOGREENER {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_gogreener
    },
    TRANSPORT_16_GOKILAT_AGENT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_gokilat_agent
    },
    TRANSPORT_16_GORIDE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_goride
    },
    TRANSPORT_16_IC_MEDICAL_EXPENSES {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_ic_medical_expenses
    },
    TRANSPORT_16_IC_PREMIUM_INSURANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_ic_premium_insurance
    },
    TRANSPORT_16_KRL_DEPARTURE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_krl_departure
    },
    TRANSPORT_16_KRL_DESTINATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_krl_destination
    },
    TRANSPORT_16_LIVE_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_live_location
    },
    TRANSPORT_16_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_location
    },
    TRANSPORT_16_MEDICAL_ASSISTANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_medical_assistance
    },
    TRANSPORT_16_METRO {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_metro
    },
    TRANSPORT_16_NAVIGATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_navigation
    },
    TRANSPORT_16_OPTION_IN_OR_OUT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_option_in_or_out
    },
    TRANSPORT_16_PEDULILINDUNGI {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_pedulilindungi
    },
    TRANSPORT_16_PICKUP {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_pickup
    },
    TRANSPORT_16_PICKUP_ARROW {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_pickup_arrow
    },
    TRANSPORT_16_PICKUP_TRANSIT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_pickup_transit
    },
    TRANSPORT_16_POLICE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_police
    },
    TRANSPORT_16_PROTECTIVE_SCREEN {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_protective_screen
    },
    TRANSPORT_16_SCOOTER {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_scooter
    },
    TRANSPORT_16_START {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_start
    },
    TRANSPORT_16_START_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_start_circled
    },
    TRANSPORT_16_SURGE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_surge
    },
    TRANSPORT_16_TRAIN {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_train
    },
    TRANSPORT_16_TRANSJAKARTA {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_transjakarta
    },
    TRANSPORT_16_UNSUPPORTED_REGION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_unsupported_region
    },
    TRANSPORT_16_USER_LIVE_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_user_live_location
    },
    TRANSPORT_16_WALK {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_walk
    },
    TRANSPORT_16_WEIGHT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_16_weight
    },
    /**
     * The transport block with 24 starts at ordinal 651 and runs to 692. BOOKS, CLOTHES and
     * UNSUPPORTED_REGION exist only with 16, and CAR and GPS_INACTIVE only with 24. Any mapping of
     * this category from one number to the other must special-case those names.
     */
    TRANSPORT_24_ADD_ON {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_add_on
    },
    TRANSPORT_24_ANGKOT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_angkot
    },
    TRANSPORT_24_BUS {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_bus
    },
    TRANSPORT_24_CAR {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_car
    },
    TRANSPORT_24_CITY {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_city
    },
    TRANSPORT_24_CURRENT_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_current_location
    },
    TRANSPORT_24_CURRENT_LOCATION_MARKER {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_current_location_marker
    },
    TRANSPORT_24_DESTINATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_destination
    },
    TRANSPORT_24_DESTINATION_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_destination_location
    },
    TRANSPORT_24_DISINFECTED {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_disinfected
    },
    TRANSPORT_24_DRAG {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_drag
    },
    TRANSPORT_24_FERRY {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_ferry
    },
    TRANSPORT_24_GOBOX_AGENT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_gobox_agent
    },
    TRANSPORT_24_GOCAR {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_gocar
    },
    TRANSPORT_24_GOGREENER {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_gogreener
    },
    TRANSPORT_24_GOKILAT_AGENT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_gokilat_agent
    },
    TRANSPORT_24_GPS_INACTIVE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_gps_inactive
    },
    TRANSPORT_24_IC_MEDICAL_EXPENSES {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_ic_medical_expenses
    },
    TRANSPORT_24_IC_PREMIUM_INSURANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_ic_premium_insurance
    },
    TRANSPORT_24_KRL_DEPARTURE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_krl_departure
    },
    TRANSPORT_24_KRL_DESTINATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_krl_destination
    },
    TRANSPORT_24_LIVE_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_live_location
    },
    TRANSPORT_24_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_location
    },
    TRANSPORT_24_MEDICAL_ASSISTANCE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_medical_assistance
    },
    TRANSPORT_24_METRO {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_metro
    },
    TRANSPORT_24_NAVIGATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_navigation
    },
    TRANSPORT_24_OPTION_IN_OR_OUT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_option_in_or_out
    },
    TRANSPORT_24_PEDULILINDUNGI {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_pedulilindungi
    },
    TRANSPORT_24_PICKUP {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_pickup
    },
    TRANSPORT_24_PICKUP_ARROW {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_pickup_arrow
    },
    TRANSPORT_24_PICKUP_TRANSIT {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_pickup_transit
    },
    TRANSPORT_24_POLICE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_police
    },
    TRANSPORT_24_PROTECTIVE_SCREEN {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_protective_screen
    },
    TRANSPORT_24_SCOOTER {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_scooter
    },
    TRANSPORT_24_START {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_start
    },
    TRANSPORT_24_START_CIRCLED {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_start_circled
    },
    TRANSPORT_24_SURGE {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_surge
    },
    TRANSPORT_24_TRAIN {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_train
    },
    TRANSPORT_24_TRANSJAKARTA {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_transjakarta
    },
    TRANSPORT_24_USER_LIVE_LOCATION {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_user_live_location
    },
    TRANSPORT_24_WALK {
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_walk
    },
    /**
     * The last entry, with ordinal 692, so values().size is 693. The semicolon after its body is
     * required because the enum declares a member after its entries; without it, the declaration
     * that follows would not compile. New entries go before this point, in their alphabetical
     * place.
     */
    TRANSPORT_24_WEIGHT {
        // Like every override above, this getter returns the R.drawable field named by the ic_
        // rule, here ic_transport_24_weight. A reference to a resource that does not exist fails
        // the build rather than failing at run time. That build error is the only check that an
        // entry and its drawable match.
        override val drawableResId: Int
            get() = R.drawable.ic_transport_24_weight
    };

    /**
     * Each entry must supply this value. Because it is abstract, adding an entry without a body
     * that overrides it is a compile error, so no entry can exist without a resource. The type is
     * a plain Int carrying a drawable resource id, which the caller passes to whatever platform
     * call loads drawables by id.
     */
    abstract val drawableResId : Int
}

/*
 * Lists every text style an AlohaTextView can take, each tied to the style resource applied when
 * it is set. Entries come in fifteen families of six variants, always ordered DEFAULT, INACTIVE,
 * ACTIVE, ERROR, STATIC_WHITE, INVERTED, for ninety entries in all. Declaration order is part of
 * the contract, because the typographyStyle XML attribute is read as an index into values(). Index
 * 0 is therefore TITLE_HERO_DEFAULT and index 89 is CAPTION_SMALL_BOOK_INVERTED.
 */
package com.obvaria.asphalt.aloha.text

import com.obvaria.asphalt.aloha.R

@Suppress("MagicNumber")
enum class TypographyStyle(val style: Int) {
    /**
     * Indices 0 to 5; TITLE_HERO_DEFAULT is also AlohaTextView's initial style and the fallback
     * when the XML attribute is missing.
     */
    TITLE_HERO_DEFAULT(R.style.TitleHeroDefault),
    TITLE_HERO_INACTIVE(R.style.TitleHeroInactive),
    TITLE_HERO_ACTIVE(R.style.TitleHeroActive),
    TITLE_HERO_ERROR(R.style.TitleHeroError),
    TITLE_HERO_STATIC_WHITE(R.style.TitleHeroStaticWhite),
    TITLE_HERO_INVERTED(R.style.TitleHeroInverted),
    /**
     * Indices 6 to 11.
     */
    TITLE_EXTRA_LARGE_DEFAULT(R.style.TitleExtraLargeDefault),
    TITLE_EXTRA_LARGE_INACTIVE(R.style.TitleExtraLargeInactive),
    TITLE_EXTRA_LARGE_ACTIVE(R.style.TitleExtraLargeActive),
    TITLE_EXTRA_LARGE_ERROR(R.style.TitleExtraLargeError),
    TITLE_EXTRA_LARGE_STATIC_WHITE(R.style.TitleExtraLargeStaticWhite),
    TITLE_EXTRA_LARGE_INVERTED(R.style.TitleExtraLargeInverted),
    /**
     * Indices 12 to 17.
     */
    TITLE_LARGE_DEFAULT(R.style.TitleLargeDefault),
    TITLE_LARGE_INACTIVE(R.style.TitleLargeInactive),
    TITLE_LARGE_ACTIVE(R.style.TitleLargeActive),
    TITLE_LARGE_ERROR(R.style.TitleLargeError),
    TITLE_LARGE_STATIC_WHITE(R.style.TitleLargeStaticWhite),
    TITLE_LARGE_INVERTED(R.style.TitleLargeInverted),
    /**
     * Indices 18 to 23; moderate titles come in bold and demi weights, with bold first.
     */
    TITLE_MODERATE_BOLD_DEFAULT(R.style.TitleModerateBoldDefault),
    TITLE_MODERATE_BOLD_INACTIVE(R.style.TitleModerateBoldInactive),
    TITLE_MODERATE_BOLD_ACTIVE(R.style.TitleModerateBoldActive),
    TITLE_MODERATE_BOLD_ERROR(R.style.TitleModerateBoldError),
    TITLE_MODERATE_BOLD_STATIC_WHITE(R.style.TitleModerateBoldStaticWhite),
    TITLE_MODERATE_BOLD_INVERTED(R.style.TitleModerateBoldInverted),
    /**
     * Indices 24 to 29.
     */
    TITLE_MODERATE_DEMI_DEFAULT(R.style.TitleModerateDemiDefault),
    TITLE_MODERATE_DEMI_INACTIVE(R.style.TitleModerateDemiInactive),
    TITLE_MODERATE_DEMI_ACTIVE(R.style.TitleModerateDemiActive),
    TITLE_MODERATE_DEMI_ERROR(R.style.TitleModerateDemiError),
    TITLE_MODERATE_DEMI_STATIC_WHITE(R.style.TitleModerateDemiStaticWhite),
    TITLE_MODERATE_DEMI_INVERTED(R.style.TitleModerateDemiInverted),
    /**
     * Indices 30 to 35.
     */
    TITLE_SMALL_BOLD_DEFAULT(R.style.TitleSmallBoldDefault),
    TITLE_SMALL_BOLD_INACTIVE(R.style.TitleSmallBoldInactive),
    TITLE_SMALL_BOLD_ACTIVE(R.style.TitleSmallBoldActive),
    TITLE_SMALL_BOLD_ERROR(R.style.TitleSmallBoldError),
    TITLE_SMALL_BOLD_STATIC_WHITE(R.style.TitleSmallBoldStaticWhite),
    TITLE_SMALL_BOLD_INVERTED(R.style.TitleSmallBoldInverted),
    /**
     * Indices 36 to 41.
     */
    TITLE_SMALL_DEMI_DEFAULT(R.style.TitleSmallDemiDefault),
    TITLE_SMALL_DEMI_INACTIVE(R.style.TitleSmallDemiInactive),
    TITLE_SMALL_DEMI_ACTIVE(R.style.TitleSmallDemiActive),
    TITLE_SMALL_DEMI_ERROR(R.style.TitleSmallDemiError),
    TITLE_SMALL_DEMI_STATIC_WHITE(R.style.TitleSmallDemiStaticWhite),
    TITLE_SMALL_DEMI_INVERTED(R.style.TitleSmallDemiInverted),
    /**
     * Indices 42 to 47; TITLE_TINY_BOLD_DEFAULT, index 42, is the style a tab gets when selected.
     */
    TITLE_TINY_BOLD_DEFAULT(R.style.TitleTinyBoldDefault),
    TITLE_TINY_BOLD_INACTIVE(R.style.TitleTinyBoldInactive),
    TITLE_TINY_BOLD_ACTIVE(R.style.TitleTinyBoldActive),
    TITLE_TINY_BOLD_ERROR(R.style.TitleTinyBoldError),
    TITLE_TINY_BOLD_STATIC_WHITE(R.style.TitleTinyBoldStaticWhite),
    TITLE_TINY_BOLD_INVERTED(R.style.TitleTinyBoldInverted),
    /**
     * Indices 48 to 53; TITLE_TINY_DEMI_INACTIVE, index 49, is a tab's starting and unselected
     * style.
     */
    TITLE_TINY_DEMI_DEFAULT(R.style.TitleTinyDemiDefault),
    TITLE_TINY_DEMI_INACTIVE(R.style.TitleTinyDemiInactive),
    TITLE_TINY_DEMI_ACTIVE(R.style.TitleTinyDemiActive),
    TITLE_TINY_DEMI_ERROR(R.style.TitleTinyDemiError),
    TITLE_TINY_DEMI_STATIC_WHITE(R.style.TitleTinyDemiStaticWhite),
    TITLE_TINY_DEMI_INVERTED(R.style.TitleTinyDemiInverted),
    /**
     * Indices 54 to 59; the body families follow all the title families.
     */
    BODY_MODERATE_DEFAULT(R.style.BodyModerateDefault),
    BODY_MODERATE_INACTIVE(R.style.BodyModerateInactive),
    BODY_MODERATE_ACTIVE(R.style.BodyModerateActive),
    BODY_MODERATE_ERROR(R.style.BodyModerateError),
    BODY_MODERATE_STATIC_WHITE(R.style.BodyModerateStaticWhite),
    BODY_MODERATE_INVERTED(R.style.BodyModerateInverted),
    /**
     * Indices 60 to 65.
     */
    BODY_SMALL_DEFAULT(R.style.BodySmallDefault),
    BODY_SMALL_INACTIVE(R.style.BodySmallInactive),
    BODY_SMALL_ACTIVE(R.style.BodySmallActive),
    BODY_SMALL_ERROR(R.style.BodySmallError),
    BODY_SMALL_STATIC_WHITE(R.style.BodySmallStaticWhite),
    BODY_SMALL_INVERTED(R.style.BodySmallInverted),
    /**
     * Indices 66 to 71; caption families come in demi and book weights, with demi first.
     */
    CAPTION_MODERATE_DEMI_DEFAULT(R.style.CaptionModerateDemiDefault),
    CAPTION_MODERATE_DEMI_INACTIVE(R.style.CaptionModerateDemiInactive),
    CAPTION_MODERATE_DEMI_ACTIVE(R.style.CaptionModerateDemiActive),
    CAPTION_MODERATE_DEMI_ERROR(R.style.CaptionModerateDemiError),
    CAPTION_MODERATE_DEMI_STATIC_WHITE(R.style.CaptionModerateDemiStaticWhite),
    CAPTION_MODERATE_DEMI_INVERTED(R.style.CaptionModerateDemiInverted),
    /**
     * Indices 72 to 77.
     */
    CAPTION_MODERATE_BOOK_DEFAULT(R.style.CaptionModerateBookDefault),
    CAPTION_MODERATE_BOOK_INACTIVE(R.style.CaptionModerateBookInactive),
    CAPTION_MODERATE_BOOK_ACTIVE(R.style.CaptionModerateBookActive),
    CAPTION_MODERATE_BOOK_ERROR(R.style.CaptionModerateBookError),
    CAPTION_MODERATE_BOOK_STATIC_WHITE(R.style.CaptionModerateBookStaticWhite),
    CAPTION_MODERATE_BOOK_INVERTED(R.style.CaptionModerateBookInverted),
    /**
     * Indices 78 to 83.
     */
    CAPTION_SMALL_DEMI_DEFAULT(R.style.CaptionSmallDemiDefault),
    CAPTION_SMALL_DEMI_INACTIVE(R.style.CaptionSmallDemiInactive),
    CAPTION_SMALL_DEMI_ACTIVE(R.style.CaptionSmallDemiActive),
    CAPTION_SMALL_DEMI_ERROR(R.style.CaptionSmallDemiError),
    CAPTION_SMALL_DEMI_STATIC_WHITE(R.style.CaptionSmallDemiStaticWhite),
    CAPTION_SMALL_DEMI_INVERTED(R.style.CaptionSmallDemiInverted),
    /**
     * Indices 84 to 89; inserting an entry anywhere but after this last one shifts what stored
     * attribute values map to.
     */
    CAPTION_SMALL_BOOK_DEFAULT(R.style.CaptionSmallBookDefault),
    CAPTION_SMALL_BOOK_INACTIVE(R.style.CaptionSmallBookInactive),
    CAPTION_SMALL_BOOK_ACTIVE(R.style.CaptionSmallBookActive),
    CAPTION_SMALL_BOOK_ERROR(R.style.CaptionSmallBookError),
    CAPTION_SMALL_BOOK_STATIC_WHITE(R.style.CaptionSmallBookStaticWhite),
    CAPTION_SMALL_BOOK_INVERTED(R.style.CaptionSmallBookInverted)
}

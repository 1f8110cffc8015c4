/*
 * Describes one selectable app language as a flag drawable, display name and code, with two shared
 * constants and a supported list for pickers; the mutable isSelected flag takes part in equals,
 * hashCode and toString.
 */
package com.telvazo.common;

import app.support.HashCodes;
import app.support.Intrinsics;
import app.support.StringBuilders;

import java.util.List;

public final class Language {
    public final int iconRes;
    public final String name;
    /**
     * Mutable yet part of equals and hashCode, so toggling it changes the hash; an instance kept
     * in a HashSet or used as a HashMap key while its flag flips will no longer be found there.
     */
    public boolean isSelected;
    public final String code;

    public static final Language ENGLISH = new Language(R.drawable.vc_flag_uk, "English", "en");

    public static final Language INDONESIAN = new Language(R.drawable.vc_flag_indonesia, "Bahasa Indonesia", "id");

    // 列表中的英语项是独立的新实例，并非 ENGLISH
    public static final List<Language> SUPPORTED = kotlin.collections.CollectionsKt.listOf(new Language[]{
            new Language(R.drawable.vc_flag_uk, "English", "en"),
            INDONESIAN
    });

    /**
     * Every instance starts unselected; callers set isSelected afterwards.
     */
    public Language(int icon, String name, String code) {
        this.iconRes = icon;
        this.name = name;
        this.isSelected = false;
        this.code = code;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(name, iconRes * 31, 31);
        result = (result + (isSelected ? 1 : 0)) * 31;
        return code.hashCode() + result;
    }

    @Override
    public final String toString() {
        return StringBuilders.start("Language(icon=").append(iconRes).append(", name=").append(name)
                .append(", isSelected=").append(isSelected).append(", code=").append(code).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Language)) {
            return false;
        }
        Language other = (Language) o;
        if (iconRes != other.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        // Because selection is compared, the list's English entry equals ENGLISH only while both
        // flags match.
        if (isSelected != other.isSelected) {
            return false;
        }
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        return true;
    }

}

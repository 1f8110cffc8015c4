/*
 * Maps short prefixed action keys to action names in one shared table.
 */
package app.support;

import java.util.HashMap;

import kotlin.Pair;

public final class ActionAliases {
    /**
     * Two keys, m_track and m_set, both give "track"; get on an unlisted key returns null.
     */
    public static final HashMap<String, String> aliases = kotlin.collections.MapsKt.hashMapOf(new Pair<>("m_nav", "navigate"), new Pair<>("m_track", "track"), new Pair<>("m_share", "share"), new Pair<>("m_call", "call"), new Pair<>("m_copy", "copy"), new Pair<>("m_set", "track"), new Pair<>("m_remind_exact", "snooze"), new Pair<>("m_remind_inexact", "remindLater"), new Pair<>("m_custom", "custom"));
}

/*
 * Holds one context entry as an immutable value: its action, an icon resource, optional text and a
 * Default or Destructive intent. equals and hashCode both cover all four fields, so two items
 * built from the same values compare equal and hash alike.
 */
package com.telvazo.live.legacy.features.profile.context;

import app.support.AppUtils2;
import app.support.CommonUtils;
import app.support.Intrinsics;

public final class ContextItem {
    public final ContextAction context;
    public final int icon;
    public final String text;
    public final Intent intent;

    /**
     * The action and the intent are null-checked, but text is not, so text may be null.
     */
    public ContextItem(ContextAction context, int icon, String text, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.context = context;
        this.icon = icon;
        this.text = text;
        this.intent = intent;
    }

    /**
     * Folds context and icon as (context hash * 31 + icon) * 31, mixes in text through
     * hashCombine, and then adds the intent's hash.
     */
    public int hashCode() {

        return this.intent.hashCode() + CommonUtils.hashCombine(this.text, (this.context.hashCode() * 31 + this.icon) * 31, 31);
    }

    public String toString() {

        return AppUtils2.startStringBuilder("ContextItem(context=").append(this.context).append(", icon=").append(this.icon).append(", text=").append(this.text).append(", intent=").append(this.intent).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ContextItem))
            return false;
        ContextItem otherContext = (ContextItem) other;
        if (context != otherContext.context)
            return false;
        if (icon != otherContext.icon)
            return false;
        // Text is the only field that may be null, so it goes through areEqual, while the enum
        // fields compare by reference.
        if (!Intrinsics.areEqual(this.text, otherContext.text))
            return false;
        return intent == otherContext.intent;
    }

    public enum Intent {
        Default,
        Destructive,
    }
}

/*
 * Collects static string helpers and doubles as a Bundleable.Creator that rebuilds a
 * PercentageRating from a Bundle. The helpers either write into a caller's StringBuilder and
 * return its whole text, look up a string by key in the app's shared preferences, or log an
 * exception message.
 */
package app.support;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.telvazo.android.GoPlay;
import com.midtrans.sdk.corekit.core.Logger;

public final class TextHelper implements Bundleable.Creator {
    /**
     * The returned string is the whole builder, so any text sb already held comes first.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView's own exceptionLabel() is package-private: the same label from its public getters.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String translate(String s) {
        // s is used as a key into the shared-preferences helper reached through the application
        // holder.
        return GoPlay.AppHolder.getInstance2().getSharedPrefsUtils().getString(s);
    }

    /**
     * Appends value and then separator, and returns the whole builder: builder "a=" with 1 and ","
     * gives "a=1,".
     */
    public static String appendPair(StringBuilder builder, Object value, String separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static StringBuilder concat(String A, String B, String C, String D, String E) {
        // A null argument appends the text "null", as StringBuilder.append does.
        return new StringBuilder().append(A).append(B).append(C).append(D).append(E);
    }

    public static void logException(RuntimeException e, StringBuilder builder, String tag) {
        // The logged line is the builder's earlier text followed by the exception message, or by
        // "null" when the message is missing.
        builder.append(e.getMessage());
        Logger.e(tag, builder.toString());
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Delegates to PercentageRating.CREATOR, so the bundle is read as a percentage rating.
        return PercentageRating.CREATOR.fromBundle(bundle);
    }
}

/*
 * Click listener that opens the token how-to page in WebActivity under the token toolbar title.
 * The URL comes from the tokens_how_to_url preference and falls back to a built-in default.
 */
package app.support;

import android.net.Uri;
import android.view.View;

import com.telvazo.android.GoPlay;
import com.telvazo.android.R;
import com.telvazo.android.common.web.WebActivity;
import com.telvazo.android.presentation.token.activity.TokenActivity;

public final class TokenHowToClickListener implements View.OnClickListener {
    public final TokenActivity activity;

    public TokenHowToClickListener(TokenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Used when the preferences hold no tokens_how_to_url entry.
        String defaultHowToUrl = "https://app.example/how-to-earn-tokens?f=webview";
        Uri howToUrl = Uri.parse(
                GoPlay.Companion.getAppInstance().getPreferences().getString("tokens_how_to_url", defaultHowToUrl)
        );

        if (howToUrl != null) {
            // A web view shows only an http(s) page.
            Uri uri = howToUrl.getScheme() != null && howToUrl.getScheme().startsWith("http") ? howToUrl : null;
            // Any scheme starting with http passes, so both http and https pages open; any other
            // scheme, or a URL with no scheme, makes the click do nothing.
            if (uri != null) {
                String title = activity.getString(R.string.tokens_toolbar_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.tokens_toolbar_title)");
                String key = uri.toString();
                Intrinsics.checkNotNullExpressionValue(key, "howTo.toString()");
                // The intent carries the localized title and the URL string.
                activity.startActivity(WebActivity.IntentFactory.createIntent(activity, title, key));
            }
        }
    }
}

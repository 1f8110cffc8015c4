/*
 * Wraps an inflated empty-state layout whose root is a ScrollView and keeps references to the root
 * and its button. getRoot hands back the scroll view for attaching the layout.
 */
package app.support;

import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AlohaEmptyStateBinding implements ViewBinding {
    public final AlohaButton button;
    public final ScrollView scrollView;

    public AlohaEmptyStateBinding(
            ScrollView scrollView,
            AlohaButton button,
            AlohaTextView alohaTextView,
            AlohaIllustrationView alohaIllustrationView,
            AlohaTextView alohaTextView2
    ) {
        this.scrollView = scrollView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}

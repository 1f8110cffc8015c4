package app.support;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Implementations return the insets to use after handling view v
 * (ViewCompat.setOnApplyWindowInsetsListener).
 */
public interface WindowInsetsCallback extends OnApplyWindowInsetsListener {
}

/*
 * Callback for either an error message or an article id with its comments list.
 */
package app.support;

import java.util.ArrayList;

public interface MessageCallback {
    void onError(String errorMessage);
    void onMessages(String articleId, ArrayList comments);
}

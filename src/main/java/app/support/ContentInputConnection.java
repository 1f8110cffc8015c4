/*
 * Wraps an input connection so that rich content committed by a keyboard is first offered to a
 * callback adapter. When the adapter does not take it, the commit falls back to the wrapped
 * connection.
 */
package app.support;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentCommitListener handler;

    public ContentInputConnection(InputConnection inputConnection, CallbackAdapter2 callbackAdapter) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot replace the wrapped
        // connection later.
        super(inputConnection, false);
        this.handler = callbackAdapter;
    }

    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ContentCommitListener listener = this.handler;
        InputContentHolder inputContentHolder = null;
        // On API levels below 25, or when the info is null, the adapter receives a null holder but
        // can still consume the commit.
        if (!(inputContentInfo == null || Build.VERSION.SDK_INT < 25)) {
            inputContentHolder = new InputContentHolder(new InputContentHolder.Api25Wrapper(inputContentInfo));
        }
        if (((CallbackAdapter2) listener).commitContent(inputContentHolder, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}

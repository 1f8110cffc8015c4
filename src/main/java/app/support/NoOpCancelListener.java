/*
 * Cancel listener whose onCancel is empty, so cancelling a dialog that has it attached runs no
 * extra code.
 */
package app.support;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {

    public NoOpCancelListener() {



    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {



    }
}

/*
 * Dialog button handler that dismisses the dialog unless the activity is already finishing, and
 * then always finishes the activity.
 */
package app.support;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.activities.UserDetailsActivity;

public final class UserDetailsDismissListener implements DialogInterface.OnClickListener
{

    public final UserDetailsActivity activity;

    public UserDetailsDismissListener(UserDetailsActivity userDetailsActivity)
    {
        activity = userDetailsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (!activity.isFinishing())
        {
            dialoginterface.dismiss();
        }
        activity.finish();
    }
}

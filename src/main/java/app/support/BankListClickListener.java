/*
 * Opens a cancelable bottom sheet listing bank names when the bank toggle is clicked. The names
 * come from a string-array resource and the title from a string resource, both resolved through
 * the activity, so the same listener class can show different bank lists.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.banktransfer.payment.BankTransferPaymentActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public final class BankListClickListener implements View.OnClickListener {
    public final BankTransferPaymentActivity activity;
    public final int titleRes;
    public final int bankNamesRes;

    public BankListClickListener(BankTransferPaymentActivity activity, int bankNamesRes, int titleRes) {
        this.activity = activity;
        this.bankNamesRes = bankNamesRes;
        this.titleRes = titleRes;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on any other view id fall through and do nothing.
        if (view.getId() == R.id.bank_toggle) {
            String[] stringArray = this.activity.getResources().getStringArray(this.bankNamesRes);
            BankListAdapter bankListAdapter = new BankListAdapter(view.getContext(), stringArray);
            BottomSheetDialog2 dialog = new BottomSheetDialog2(view.getContext());
            dialog.setContentView(R.layout.dialog_bank_list);
            // The content view must already be set, or these lookups on the dialog would find no
            // views.
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.bank_list_items);
            recyclerView.setAdapter(bankListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // Fixed size lets the list skip relayout when item contents change.
            recyclerView.setHasFixedSize(true);
            ((DefaultTextView) dialog.findViewById(R.id.bank_list_title)).setText(this.activity.getString(this.titleRes));
            // The OK button dismisses this same dialog instance.
            dialog.findViewById(R.id.bank_list_ok).setOnClickListener(new DialogDismissListener(dialog));
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}

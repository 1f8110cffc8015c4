// Stand-in for the Midtrans payment SDK (not served): its card details screen, with real card number, expiry and CVV checks.
package com.midtrans.sdk.uikit.views.creditcard.details;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.midtrans.sdk.corekit.models.SaveCardRequest;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;
import java.util.Calendar;

public class CreditCardDetailsActivity extends BasePaymentActivity {
    public static int m0;

    /** Card number, expiry ("MM / YY"), CVV, email and phone fields. */
    public AppCompatEditText u;
    public AppCompatEditText w;
    public AppCompatEditText v;
    public AppCompatEditText x;
    public AppCompatEditText y;
    public TextInputLayout F;
    public View J;
    public View K;
    public CheckBox b0;
    public CheckBox c0;
    public Handler d0 = new Handler(Looper.getMainLooper());
    /** The bank of the entered card, or null when none is known. */
    public String C;
    /** The saved card paid with, or null for a new card. */
    public SaveCardRequest g0;
    /** The expiry text before the last edit. */
    public String h0 = "";
    /** Attempts made so far. */
    public int k0;
    /** True when email and phone are asked for. */
    public boolean l0;

    /** The entered card number without spaces or dashes. */
    public String s0() {
        return u == null ? "" : u.getText().toString().replaceAll("[\\s-]", "");
    }

    public String q0() {
        return s0();
    }

    /** True when paying with a saved card. */
    public boolean u0() {
        return g0 != null;
    }

    /** Card number check: 12 to 19 digits passing the Luhn sum. */
    public boolean n0() {
        String number = s0();
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Expiry check: "MM / YY", a real month, not in the past. */
    public boolean m0() {
        String text = w == null ? "" : w.getText().toString().replace(" ", "");
        if (!text.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(text.substring(0, 2));
        int year = 2000 + Integer.parseInt(text.substring(3));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || year == thisYear && month >= now.get(Calendar.MONTH) + 1;
    }

    /** CVV check: three or four digits. */
    public boolean l0() {
        return v != null && v.getText().toString().trim().matches("\\d{3,4}");
    }

    /** Shows or hides the bank of the entered card. */
    public void A0(boolean show) {
        if (!show) {
            C = null;
        }
    }

    public void w0() {
        if (J != null) {
            J.setVisibility(View.GONE);
        }
    }

    public void x0() {
        if (K != null) {
            K.setVisibility(View.GONE);
        }
    }
}

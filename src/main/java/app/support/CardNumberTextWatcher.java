/*
 * Reformats a card-number field as space-separated groups of four digits while the user types.
 * onTextChanged stores where the edit started and whether it was a deletion, and afterTextChanged
 * uses both to rebuild the text and place the cursor. It also caps Amex input at 18 characters,
 * then writes the result back with this watcher detached. Last, it posts a CardDetailsRunnable
 * after 100 ms.
 */
package app.support;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midtrans.sdk.corekit.utilities.Utils;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class CardNumberTextWatcher implements TextWatcher {
  public final CreditCardDetailsActivity activity;
  public boolean isDeleting;
  public int cursorPosition;
  public int newCursorPosition;

  public CardNumberTextWatcher(CreditCardDetailsActivity activity) {
    this.activity = activity;
    this.newCursorPosition = 0;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    cursorPosition = start;
    // A count of zero means no characters were inserted, so the edit is treated as a deletion.
    isDeleting = count == 0;
  }

  public final void afterTextChanged(Editable s) {
    activity.F.setError(null);
    try {
      String input = s.toString().replaceAll("[\\s-]+", "");
      // For example "41111" becomes "4111 1"; the lookahead blocks a trailing space after a full
      // group, so "4111" stays unchanged.
      String formatted = (input != null) ? input.replaceAll(".{4}(?!$)", "$0 ") : null;
      if (s.length() > 0) {
        if (isDeleting) {
          newCursorPosition = (cursorPosition > 0 && s.charAt(cursorPosition - 1) == ' ') ? cursorPosition - 1 : cursorPosition;
        } else {
          if (s.charAt(cursorPosition) == ' ') {
            s.delete(cursorPosition - 1, cursorPosition);
          }
          // Typing a fifth digit gives cursorPosition 4, and formatted "4111 1" has a space at
          // index 4, so the cursor jumps to 6, past both the space and the new digit.
          newCursorPosition = (formatted.charAt(cursorPosition) == ' ') ? cursorPosition + 2 : cursorPosition + 1;
        }
      } else if (activity.C != null) {
        activity.A0(false);
      }
      String cardType = Utils.getCardType(s.toString());
      if (s.length() >= 18 && cardType.equals(activity.getString(R.string.amex))) {
        if (s.length() == 19) {
          s.delete(s.length() - 1, s.length());
          formatted = s.toString().replaceAll("[\\s-]+", "").replaceAll(".{4}(?!$)", "$0 ");
          newCursorPosition = Math.min(newCursorPosition, formatted.length());
        }
        if (activity.n0()) {
          activity.w.requestFocus();
        }
      } else if (s.length() == 19 && activity.n0()) {
        activity.w.requestFocus();
      }
      // Detached so setText does not re-enter this method; it is re-added right after the
      // selection is set.
      activity.u.removeTextChangedListener(this);
      activity.u.setText(formatted);
      if (!TextUtils.isEmpty(formatted)) {
        activity.u.setSelection(newCursorPosition);
      }
      activity.u.addTextChangedListener(this);
      activity.x0();
      activity.w0();
      String superName = activity.s0();
      activity.d0.postDelayed(new CardDetailsRunnable(activity, superName, false), 100L);
    } catch (RuntimeException e) {
      LogUtils.logException(e, MessageBuilder.start("inputCcNumber:"), "CreditCardDetailsActivity");
    }
  }
}

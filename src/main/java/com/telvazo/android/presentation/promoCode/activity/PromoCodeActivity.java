/*
 * Hosts the promo-code screen by inflating its layout, and turns a promo-code outcome into the
 * result Intent that goes back to the calling screen. PromoCodeResult has two shapes: Success,
 * which carries a back-button flag, and the shared Failure instance.
 * PromoCodeResultIntents.toResultIntent maps either one onto a string extra and, for success only,
 * a boolean extra, using the key constants declared below.
 */
package com.telvazo.android.presentation.promoCode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;

import kotlin.NoWhenBranchMatchedException;

public final class PromoCodeActivity extends GoPlayBaseActivity {
    /**
     * Has the same value as Activity.RESULT_CANCELED, so the result code alone cannot tell an
     * unset result from a cancel.
     */
    public static final int RESULT_UNSET = Activity.RESULT_CANCELED;

    /**
     * Package-visible, so code in this package can read the outcome extra by this key; its value
     * is TYPE_SUCCESS or TYPE_FAILED.
     */
    static final String PROMO_CODE_RESULT = "Type";
    private static final String TYPE_SUCCESS = "TypeSuccess";
    private static final String TYPE_FAILED = "TypeFailed";
    /**
     * Built from TYPE_SUCCESS, giving "TypeSuccess.WithBackButtonPressed"; it is written only for
     * success results.
     */
    private static final String PROMO_RESULT_SUCCESS_WITH_BACK_BUTTON_PRESSED = TYPE_SUCCESS + ".WithBackButtonPressed";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_code);
    }

    public static final class PromoCodeResultIntents {
        /**
         * A null result, or any subclass other than Success and Failure, fails both instanceof
         * tests and throws NoWhenBranchMatchedException before an Intent exists. For example, new
         * Success(true) yields Type=TypeSuccess plus the back-button key set to true, while
         * Failure.INSTANCE yields only Type=TypeFailed.
         */
        public static Intent toResultIntent(PromoCodeActivity.PromoCodeResult result) {
            boolean isSuccess = result instanceof PromoCodeActivity.PromoCodeResult.Success;
            String type;
            if (isSuccess) {
                type = TYPE_SUCCESS;
            } else {
                if (!(result instanceof PromoCodeActivity.PromoCodeResult.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                type = TYPE_FAILED;
            }
            Intent intent = new Intent();
            intent.putExtra(PROMO_CODE_RESULT, type);
            if (isSuccess) {
                intent.putExtra(PROMO_RESULT_SUCCESS_WITH_BACK_BUTTON_PRESSED,
                        ((PromoCodeActivity.PromoCodeResult.Success) result).withBackButtonPressed);
            }
            return intent;
        }
    }

    public abstract static class PromoCodeResult {
        public static final class Success extends PromoCodeActivity.PromoCodeResult {
            public final boolean withBackButtonPressed;

            public Success(boolean withBackButtonPressed) {
                this.withBackButtonPressed = withBackButtonPressed;
            }
        }

        public static final class Failure extends PromoCodeActivity.PromoCodeResult {
            /**
             * Failure carries no data, so this single shared instance can stand for every failure.
             */
            public static final PromoCodeActivity.PromoCodeResult.Failure INSTANCE = new PromoCodeActivity.PromoCodeResult.Failure();
        }
    }
}

/*
 * A single asynchronous deletion call, whose Continuation receives an ApiResult wrapping
 * DeletionOTPValidationSuccessData.
 */
package app.support;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.deleteaccount.DeletionOTPValidationSuccessData;

public interface DeletionOtpValidator {
    Object deleteAccount(Continuation<? super ApiResult<DeletionOTPValidationSuccessData>> continuation);
}

/*
 * Sends an account-deletion request built with default values and turns the reply into an
 * ApiResult. A successful reply yields Success with its data. An unsuccessful reply, an HTTP
 * exception or an I/O failure each become a Failure.
 */
package com.telvazo.android.data.repo.deleteaccount

import app.support.ApiResult
import app.support.DeletionOtpValidator
import com.telvazo.android.data.models.deleteaccount.DeleteAccountRequest
import com.telvazo.android.data.models.deleteaccount.DeletionOTPValidationSuccessData
import java.io.IOException
import retrofit2.HttpException

class DeleteAccountRepo(
    private val deleteAccountService: DeleteAccountAPIService,
) : DeletionOtpValidator {

    override suspend fun deleteAccount(): ApiResult<DeletionOTPValidationSuccessData> {
        try {
            val response = deleteAccountService.deleteAccount(DeleteAccountRequest())
            if (response.success) {
                return ApiResult.Success(response.data)
            } else {
                // An unsuccessful reply is expected to carry an error, whose
                // asUniverseAPIException result becomes the Failure's cause.
                return ApiResult.Failure(response.error!!.asUniverseAPIException())
            }
        } catch (apiError: HttpException) {
            return ApiResult.Failure(apiError)
        } catch (networkError: IOException) {
            return ApiResult.Failure(networkError)
        }
    }
}

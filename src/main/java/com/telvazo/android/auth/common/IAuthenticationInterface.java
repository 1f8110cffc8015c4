/*
 * Lets a caller pass a mobile-number activity result to an implementer.
 */
package com.telvazo.android.auth.common;

import android.content.Intent;

public interface IAuthenticationInterface {
    void onMobileNumberActivityResult(int requestCode, int resultCode, Intent data);
}

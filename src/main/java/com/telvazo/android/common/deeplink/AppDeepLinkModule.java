/*
 * Declares an empty final class with no fields or methods.
 */
package com.telvazo.android.common.deeplink;

public final class AppDeepLinkModule {
}

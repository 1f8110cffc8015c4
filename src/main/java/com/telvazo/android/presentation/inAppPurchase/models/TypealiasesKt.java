/*
 * Declares an empty final class with no declared members.
 */
package com.telvazo.android.presentation.inAppPurchase.models;

public final class TypealiasesKt {}

// Stand-in for the Midtrans payment SDK (not served): card helpers.
package com.midtrans.sdk.corekit.utilities;

public final class Utils {
    private Utils() {
    }

    /** The card scheme from the leading digits of a (possibly spaced or masked) card number, or "". */
    public static String getCardType(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (digits.startsWith("4")) {
            return "VISA";
        }
        if (digits.length() >= 2) {
            int two = prefix(digits, 2);
            if (two >= 51 && two <= 55) {
                return "MASTERCARD";
            }
            if (two == 34 || two == 37) {
                return "AMEX";
            }
            if (two == 35) {
                return "JCB";
            }
        }
        if (digits.length() >= 4) {
            int four = prefix(digits, 4);
            if (four >= 2221 && four <= 2720) {
                return "MASTERCARD";
            }
        }
        return "";
    }

    private static int prefix(String digits, int length) {
        try {
            return Integer.parseInt(digits.substring(0, length));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

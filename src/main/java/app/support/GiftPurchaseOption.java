/*
 * Models the two ways to buy a gift: with tokens or through the midtrans payment platform. Each
 * subclass stores the gift, the hide-name flag, the message and the dialog source, and hands the
 * base class a fixed payment method label. At construction it keeps the first plan whose payment
 * platform matches its own, and the price getters read that plan, giving null when none matched.
 * Equality, hashing and toString use the gift, flag, message and source, never the chosen plan.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemPlansModel;

public abstract class GiftPurchaseOption {

    public final GiftListItemModel giftListItemModel;
    public final boolean hideUserName;
    public final String userMessage;
    public final String paymentMethod;
    public final String vgDialogOpenSource;

    public GiftPurchaseOption(GiftListItemModel giftListItemModel, boolean hideUserName, String userMessage, String paymentMethod, String vgDialogOpenSource) {
        this.giftListItemModel = giftListItemModel;
        this.hideUserName = hideUserName;
        this.userMessage = userMessage;
        this.paymentMethod = paymentMethod;
        this.vgDialogOpenSource = vgDialogOpenSource;
    }

    /**
     * Price of the matched plan, or null if the gift has no plan for this payment platform.
     */
    public abstract Long getPrice();

    /**
     * Token price of the matched plan; null when no plan matched, and always null for the midtrans
     * option.
     */
    public abstract Long getTokenPrice();

    /**
     * Token payment; the subclass fields hold the same values passed to the base constructor, with
     * the payment method fixed to "Token".
     */
    public final static class PayWithTokens extends GiftPurchaseOption {
        public final GiftListItemModel giftListItemModel;
        public final boolean hideUserName;
        public final String userMessage;
        public final String vgDialogOpenSource;

        public final GiftListItemPlansModel tokenPlan;

        public PayWithTokens(GiftListItemModel giftListItemModel, boolean hideUserName, String userMessage, String vgDialogOpenSource) {
            super(giftListItemModel, hideUserName, userMessage, "Token", vgDialogOpenSource);
            Intrinsics.checkNotNullParameter(vgDialogOpenSource, "vgDialogOpenSource");
            this.giftListItemModel = giftListItemModel;
            this.hideUserName = hideUserName;
            this.userMessage = userMessage;
            this.vgDialogOpenSource = vgDialogOpenSource;

            // Linear search keeps the first plan whose platform equals TOKEN and stops; later
            // duplicates are ignored and no match leaves tokenPlan null. Example: plans [midtrans,
            // token] select the second. A null gift model fails here with a NullPointerException.
            GiftListItemPlansModel foundPlan = null;
            for (GiftListItemPlansModel plan : giftListItemModel.getGiftListItemPlansModel()) {
                if (Intrinsics.areEqual(plan.getPaymentPlatform(), TOKEN)) {
                    foundPlan = plan;
                    break;
                }
            }
            this.tokenPlan = foundPlan;
        }

        @Override
        public Long getPrice() {
            return tokenPlan != null
                    ? tokenPlan.getPrice()
                    : null;
        }

        @Override
        public Long getTokenPrice(){
            return tokenPlan != null
                    ? tokenPlan.getTokenPrice()
                    : null;
        }

        @Override
        public int hashCode() {
            // Mirrors equals: gift hash times 31, plus 1 if the name is hidden, times 31, then the
            // message folded in by HashCodes.combine, plus the source hash. Example: gift hash 2
            // and a hidden name give (62 + 1) * 31 = 1953 before the message is added.
            int result = giftListItemModel.hashCode() * 31;
            int hidden = this.hideUserName ? 1 : 0;
            result = (result + hidden) * 31;
            result = HashCodes.combine(userMessage, result, 31);
            return this.vgDialogOpenSource.hashCode() + result;
        }

        @Override
        public String toString() {
            return new StringBuilder("PayWithTokens(giftListItemModel=").append(giftListItemModel).append(", hideUserName=").append(hideUserName)
                    .append(", userMessage=").append(userMessage).append(", vgDialogOpenSource=").append(vgDialogOpenSource).append(')').toString();
        }

        /**
         * Compares the four stored fields in turn; the plan is left out because it is chosen from
         * the gift at construction.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PayWithTokens)) {
                return false;
            }
            PayWithTokens that = (PayWithTokens) other;
            if (!Intrinsics.areEqual(giftListItemModel, that.giftListItemModel)) {
                return false;
            }
            if (hideUserName != that.hideUserName) {
                return false;
            }
            if (!Intrinsics.areEqual(userMessage, that.userMessage)) {
                return false;
            }
            if (!Intrinsics.areEqual(vgDialogOpenSource, that.vgDialogOpenSource)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Midtrans payment with the method label "In App Purchase" and a dialog source always set to
     * "Main Menu", so two instances differ only by gift, flag and message.
     */
    public final static class PayWithMidtrans extends GiftPurchaseOption {
        public final GiftListItemModel giftListItemModel;
        public final boolean hideUserName;
        public final String userMessage;
        public final String vgDialogOpenSource;

        public final GiftListItemPlansModel midtransPlan;

        public PayWithMidtrans(GiftListItemModel giftListItemModel, boolean hideUserName, String userMessage) {
            super(giftListItemModel, hideUserName, userMessage, "In App Purchase", "Main Menu");
            this.giftListItemModel = giftListItemModel;
            this.hideUserName = hideUserName;
            this.userMessage = userMessage;
            this.vgDialogOpenSource = "Main Menu";

            // Same first-match search as PayWithTokens, but for the platform string "midtrans";
            // midtransPlan stays null when no plan has it.
            GiftListItemPlansModel foundPlan = null;
            for (GiftListItemPlansModel plan : giftListItemModel.getGiftListItemPlansModel()) {
                if (Intrinsics.areEqual(plan.getPaymentPlatform(), "midtrans")) {
                    foundPlan = plan;
                    break;
                }
            }
            this.midtransPlan = foundPlan;
        }

        @Override
        public Long getPrice() {
            return midtransPlan != null
                    ? midtransPlan.getPrice()
                    : null;
        }

        @Override
        public Long getTokenPrice(){
            // Midtrans purchases carry no token price, so this is null whichever plan matched.
            return null;
        }

        @Override
        public int hashCode() {
            // Same formula as PayWithTokens; the fixed source adds the same amount to every
            // instance.
            int result = giftListItemModel.hashCode() * 31;
            int hidden = this.hideUserName ? 1 : 0;
            result = (result + hidden) * 31;
            result = HashCodes.combine(userMessage, result, 31);
            return this.vgDialogOpenSource.hashCode() + result;
        }

        @Override
        public String toString() {
            return new StringBuilder("PayWithMidtrans(giftListItemModel=").append(giftListItemModel).append(", hideUserName=").append(hideUserName)
                    .append(", userMessage=").append(userMessage).append(", vgDialogOpenSource=").append(vgDialogOpenSource).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PayWithMidtrans)) {
                return false;
            }
            PayWithMidtrans that = (PayWithMidtrans) other;
            if (!Intrinsics.areEqual(giftListItemModel, that.giftListItemModel)) {
                return false;
            }
            if (hideUserName != that.hideUserName) {
                return false;
            }
            if (!Intrinsics.areEqual(userMessage, that.userMessage)) {
                return false;
            }
            if (!Intrinsics.areEqual(vgDialogOpenSource, that.vgDialogOpenSource)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Platform value that PayWithTokens looks for among the gift's plans.
     */
    private final static String TOKEN = "token";
}

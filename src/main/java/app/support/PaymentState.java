/*
 * Abstract payment state. PayWithTokens is a value class over a gift item, a hide-user-name flag
 * and a user message that may be null; its equals, hashCode and toString are all built from those
 * three fields.
 */
package app.support;

import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemPlansModel;

public abstract class PaymentState {

	public static final class PayWithTokens extends PaymentState {

		public final String userMessage;
		public final boolean hideUserName;
		public final GiftListItemModel giftItem;

		public PayWithTokens(
		  final GiftListItemModel giftItem, final boolean hideUserName, final String userMessage) {
			super();
			this.giftItem = giftItem;
			this.hideUserName = hideUserName;
			this.userMessage = userMessage;
			// Searches the item's plan list for the first plan whose payment platform is "token"
			// and leaves null when none matches. giftItem must be non-null here because it is
			// dereferenced.
			GiftListItemPlansModel tokenPlan;
			{
				Object result = null;

				for (Object element : giftItem.getGiftListItemPlansModel()) {
					if (Intrinsics.areEqual(
					  ((GiftListItemPlansModel) element).getPaymentPlatform(), "token"
					)) {
						result = element;
						break;
					}
				}
				tokenPlan = (GiftListItemPlansModel) result;
			}
		}

		@Override
		public String toString() {
			return "PayWithTokens(giftListItemModel=" + this.giftItem + ", hideUserName=" + this.hideUserName + ", userMessage=" + this.userMessage + ')';
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof PayWithTokens)) {
				return false;
			} else {
				PayWithTokens that = (PayWithTokens) other;
				if (!Intrinsics.areEqual(this.giftItem, that.giftItem)) {
					return false;
				} else if (this.hideUserName != that.hideUserName) {
					return false;
				} else {
					return Intrinsics.areEqual(this.userMessage, that.userMessage);
				}
			}
		}

		@Override
		public int hashCode() {
			int result = this.giftItem.hashCode();
			int flag = this.hideUserName ? 1 : 0;
			// Example: a giftItem hash h with hideUserName true gives (h * 31 + 1) * 31, plus the
			// message hash, or 0 for a null message.
			result = (result * 31 + flag) * 31;
			return result + (this.userMessage == null ? 0 : this.userMessage.hashCode());
		}
	}
}

/*
 * Copies the action type and payload from an existing TypedAction and adds a coupon code, which
 * toString prints after them.
 */
package app.support;

public final class CouponAction extends TypedAction {
    public final String couponCode;

    public CouponAction(TypedAction typedAction, String str) {
        super(typedAction.actionType, typedAction.payload);
        this.couponCode = str;
    }

    @Override
    public final String toString() {
        return "CouponAction(actionType=" + actionType + ", payload=" + payload + ",, couponCode='" + this.couponCode + "')";
    }
}

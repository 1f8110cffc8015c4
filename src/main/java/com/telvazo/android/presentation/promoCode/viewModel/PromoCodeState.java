/*
 * Models a promo-code submission as one of three states: the shared Initial instance, Succeeded
 * with the number of days added, or Error wrapping a Throwable.
 */
package com.telvazo.android.presentation.promoCode.viewModel;

public abstract class PromoCodeState {
    public static final class Initial extends PromoCodeState {
        public static final PromoCodeState.Initial INSTANCE = new PromoCodeState.Initial();
    }

    public static final class Succeeded extends PromoCodeState {
        public final int daysAdded;

        public Succeeded(int daysAdded) {
            this.daysAdded = daysAdded;
        }

        @Override
        public final String toString() {
            return "Success(daysAdded=" + daysAdded + ')';
        }

        /**
         * Two Succeeded values are equal exactly when daysAdded matches, and hashCode returns
         * daysAdded itself. So new Succeeded(7) equals any other new Succeeded(7) and both hash to
         * 7. Initial and Error do not override equals and keep reference equality.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PromoCodeState.Succeeded)) {
                return false;
            }
            PromoCodeState.Succeeded other = (PromoCodeState.Succeeded) o;
            return daysAdded == other.daysAdded;
        }

        @Override
        public final int hashCode() {
            return daysAdded;
        }
    }

    public static final class Error extends PromoCodeState {
        public final Throwable throwable;

        public Error(Throwable throwable) {
            this.throwable = throwable;
        }
    }
}

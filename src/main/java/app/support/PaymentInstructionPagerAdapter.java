/*
 * Pager adapter that builds one payment-instruction fragment per tab and names each tab. getItem
 * takes the title from e(position), picks a fragment class from paymentType, and stores the
 * position and title as arguments. e maps the payment type and position to a string resource. j
 * promotes the given fragment over the one held in g and hands the shown page's view to the
 * MagicViewPager for re-measuring.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;

import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.widgets.MagicViewPager;

public final class PaymentInstructionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Returned by c as the page count; neither e nor getItem checks positions against it.
     */
    public final int tabCount;

    public final Context context;

    /**
     * Selects both tab titles and fragment classes, and null or empty falls back to the Alto title
     * and DefaultInstructionFragment.
     */
    public final String paymentType;

    /**
     * Position whose view was last handed to the pager; -1 means none yet, so the first call with
     * a ready view always requests layout.
     */
    public int lastPosition = -1;

    public PaymentInstructionPagerAdapter(Context context, String paymentType, FragmentManager fm, int tabCount) {
        super(fm);
        this.context = context;
        this.tabCount = tabCount;
        this.paymentType = paymentType;
    }

    @Override
    public Fragment getItem(int position) {
        // The title is resolved first because every branch stores it in the fragment arguments.
        String title = this.e(position).toString();
        Fragment fragment;
        // With no payment type, every title from e is tab_alto, and the stored position is fixed
        // at 2 rather than the requested one.
        if (TextUtils.isEmpty(this.paymentType)) {
            title = this.formatTitle(title);
            fragment = (Fragment)(new DefaultInstructionFragment());
            Bundle arguments = new Bundle();
            arguments.putInt("instruction.position", 2);
            arguments.putString("instruction.title", title);
            fragment.setArguments(arguments);
            return (Fragment)fragment;
        } else {
            byte fragmentPosition;
            String type = this.paymentType;
            // A String switch throws on null, but TextUtils.isEmpty has already sent null to the
            // branch above; unknown types map to -1 and get the default fragment.
            switch (type) {
                case "bca_va":
                    fragmentPosition = 0;
                    break;
                case "bni_va":
                    fragmentPosition = 1;
                    break;
                case "bri_va":
                    fragmentPosition = 2;
                    break;
                case "permata_va":
                    fragmentPosition = 3;
                    break;
                case "echannel":
                    fragmentPosition = 4;
                    break;
                default:
                    fragmentPosition = -1;
            }

            switch (fragmentPosition) {
                case 0:
                    fragment = (Fragment)(new BcaInstructionFragment());
                    Bundle arguments = new Bundle();
                    arguments.putInt("instruction.position", position);
                    arguments.putString("instruction.title", title);
                    // Only the BCA branch logs its title, at debug level under the tag xtitle.
                    String cition = "title:" + title;
                    Logger.d("xtitle", cition);
                    fragment.setArguments(arguments);
                    break;
                case 1:
                    fragment = (Fragment)(new BniInstructionLayout());
                    arguments = new Bundle();
                    arguments.putInt("instruction.position", position);
                    arguments.putString("instruction.title", title);
                    fragment.setArguments(arguments);
                    break;
                case 2:
                    fragment = (Fragment)(new BriInstructionLayoutProvider());
                    arguments = new Bundle();
                    arguments.putInt("instruction.position", position);
                    arguments.putString("instruction.title", title);
                    fragment.setArguments(arguments);
                    break;
                case 3:
                    // Permata and unknown types pass the title through formatTitle, so an Alto or
                    // ATM Bersama tab gets the longer instruction_atm_with wording, while BCA,
                    // BNI, BRI and echannel keep the raw title.
                    title = this.formatTitle(title);
                    fragment = (Fragment)(new InstructionLayoutPicker());
                    arguments = new Bundle();
                    arguments.putInt("instruction.position", position);
                    arguments.putString("instruction.title", title);
                    fragment.setArguments(arguments);
                    break;
                case 4:
                    fragment = (Fragment)(new InstructionLayoutProvider());
                    arguments = new Bundle();
                    arguments.putInt("instruction.position", position);
                    arguments.putString("instruction.title", title);
                    fragment.setArguments(arguments);
                    break;
                default:
                    title = this.formatTitle(title);
                    fragment = (Fragment)(new DefaultInstructionFragment());
                    arguments = new Bundle();
                    arguments.putInt("instruction.position", position);
                    arguments.putString("instruction.title", title);
                    fragment.setArguments(arguments);
                    break;
            }
            return fragment;
        }
    }

    /**
     * Wraps the title in instruction_atm_with only when it matches the tab_alto or tab_atm_bersama
     * string, ignoring case; any other title, empty or null, comes back unchanged.
     */
    public String formatTitle(String title) {
        if (!TextUtils.isEmpty(title) && (title.equalsIgnoreCase(this.context.getString(R.string.tab_alto)) || title.equalsIgnoreCase(context.getString(R.string.tab_atm_bersama)))) {
            String formatted = this.context.getString(R.string.instruction_atm_with, title);
            return formatted;
        } else {
            return title;
        }
    }

    @Override
    public void j(int position, ViewGroup container, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.g) {
            if (this.g != null) {
                this.g.setMenuVisibility(false);
                // c == 1 chooses the path through d, and d is opened only when still null, so both
                // the demotion and the promotion share one transaction.
                if (c == 1) {
                    if (this.d == null) {
                        this.d = FragmentTransactionHelper.beginTransaction(this.b, this.b);
                    }

                    this.d.r(this.g, Lifecycle.State.STARTED);
                } else {
                    this.g.setUserVisibleHint(false);
                }
            }

            fragment.setMenuVisibility(true);
            if (c == 1) {
                if (this.d == null) {
                    this.d = FragmentTransactionHelper.beginTransaction(this.b, this.b);
                }

                this.d.r(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }

            this.g = fragment;
        }

        // The view is handed over only once it exists, and if getView is still null, lastPosition
        // stays unchanged so a later call for the same position retries.
        if (position != lastPosition) {
            // Precondition: the container is a MagicViewPager, and any other ViewGroup makes this
            // cast throw ClassCastException.
            MagicViewPager ma = (MagicViewPager)container;
            if (fragment != null && fragment.getView() != null) {
                lastPosition = position;
                ma.n0 = fragment.getView();
                ma.requestLayout();
            }
        }
    }

    @Override
    public int c() {
        // The count is taken as given and is independent of how many distinct titles e defines.
        return this.tabCount;
    }

    @Override
    public int d() {
        return -2;
    }

    /**
     * Titles come from string resources chosen by type and position, and positions past the last
     * named tab fall into the final else; for example, bni_va at position 5 gets tab_bni_internet.
     */
    @Override
    public CharSequence e(int position) {
        String title;
        if (TextUtils.isEmpty(this.paymentType)) {
            title = this.context.getString(R.string.tab_alto);
        } else {
            String type = this.paymentType;
            switch (type) {
                case "permata_va":
                    if (position == 0) {
                        title = this.context.getString(R.string.tab_permata_atm);
                    } else {
                        title = this.context.getString(R.string.tab_alto);
                    }
                    // Each matched type returns here, so the fallback titles below apply only to
                    // types not listed.
                    return title;
                case "bni_va":
                    if (position == 0) {
                        title = this.context.getString(R.string.tab_atm_bni);
                    } else if (position == 1) {
                        title = this.context.getString(R.string.tab_bni_mobile);
                    } else {
                        title = this.context.getString(R.string.tab_bni_internet);
                    }
                    return title;
                case "bri_va":
                    if (position == 0) {
                        title = this.context.getString(R.string.tab_atm_bri);
                    } else if (position == 1) {
                        title = this.context.getString(R.string.tab_bri_mobile);
                    } else {
                        title = this.context.getString(R.string.tab_bri_internet);
                    }
                    return title;
                case "echannel":
                    if (position == 0) {
                        title = this.context.getString(R.string.tab_mandiri_atm);
                    } else {
                        title = this.context.getString(R.string.tab_mandiri_internet);
                    }
                    return title;
                case "bca_va":
                    if (position == 0) {
                        title = this.context.getString(R.string.tab_bca_atm);
                    } else if (position == 1) {
                        title = this.context.getString(R.string.tab_bca_klik);
                    } else {
                        title = this.context.getString(R.string.tab_bca_mobile);
                    }
                    return title;
            }

            // Unlisted types get prima, ATM Bersama, then Alto for positions 0, 1, and 2 or more.
            if (position == 0) {
                title = this.context.getString(R.string.tab_prima);
            } else if (position == 1) {
                title = this.context.getString(R.string.tab_atm_bersama);
            } else {
                title = this.context.getString(R.string.tab_alto);
            }
        }
        return title;
    }
}

/*
 * A sticky list header that shows one calendar day and labels it as today or tomorrow relative to
 * a date supplied by the server. The constructor works out the whole-day gap between the item date
 * and the server date once. bindViewHolder later picks the label text from that stored gap. bind
 * casts the generic binding to the date header binding and then calls bindViewHolder.
 */
package app.support;

import android.content.Context;
import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class DateHeaderItem extends BaseListItem {
    public final Date date;
    public final SimpleDateFormat dateFormat;
    public final long daysFromToday;
    public final SimpleDateFormat fullDateFormat;


    public DateHeaderItem(Date date, Date serverDate) {
        super(date.getTime());
        Intrinsics.checkParameter(serverDate, "serverDate");
        this.date = date;
        // Both patterns use the default locale, so day and month names follow the device language.
        this.dateFormat = new SimpleDateFormat("EEE dd MMM");
        this.fullDateFormat = new SimpleDateFormat("EEEE, dd MMM");
        // Note the variable names: calendar holds the server date and today holds the item date.
        // Both pass through clearTimeOfDay. For example, an item on 12 Mar against a server date
        // of 10 Mar gives a gap of 2 days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(serverDate);
        FormattingKt.clearTimeOfDay(calendar);
        Calendar today = Calendar.getInstance();
        today.setTime(date);
        FormattingKt.clearTimeOfDay(today);
        // The difference is rounded to the nearest whole day, so a 23 or 25 hour gap across a
        // daylight-saving change gives 1 day; an item before the server day gives a negative count.
        this.daysFromToday = Math.round((today.getTimeInMillis() - calendar.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        java.util.Map hashMap = this.extras;
        Intrinsics.checkExpression(hashMap, "this.extras");
        // Puts IsStickyHeader=true into the extras map inherited from the base item.
        hashMap.put("IsStickyHeader", Boolean.TRUE);
    }

    @Override // app.support.BaseListItem
    public ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkParameter(view, "view");
        return ItemHeaderDateBinding.bind(view);
    }

    public void bindViewHolder(ItemHeaderDateBinding itemHeaderDateBinding) {
        Intrinsics.checkParameter(itemHeaderDateBinding, "viewBinding");
        Context context = itemHeaderDateBinding.rootView.getContext();
        long days = this.daysFromToday;
        // A gap of 0 gives the today label, a comma and a space, then a short date such as "Mon 12
        // Mar". A gap of 1 uses the tomorrow label in the same way. Any other gap, including past
        // days, shows only the full form, such as "Monday, 12 Mar".
        if (days == 0) {
            String string = context.getString(R.string.today_label);
            Intrinsics.checkExpression(string, "context.getString(R.string.today_label)");
            itemHeaderDateBinding.title.setText(StringFormats.withSeparator(string, ", ").append(this.dateFormat.format(this.date)).toString());
        } else if (days == 1) {
            String string2 = context.getString(R.string.tomorrow_label);
            Intrinsics.checkExpression(string2, "context.getString(R.string.tomorrow_label)");
            itemHeaderDateBinding.title.setText(StringFormats.withSeparator(string2, ", ").append(this.dateFormat.format(this.date)).toString());
        } else {
            itemHeaderDateBinding.title.setText(this.fullDateFormat.format(this.date));
        }
    }

    @Override // app.support.BaseListItem
    public int getLayout() {
        return R.layout.item_header_date;
    }

    @Override // app.support.BaseListItem
    public void bind(ViewBinding rootViewProvider, int i) {
        bindViewHolder((ItemHeaderDateBinding) rootViewProvider);
    }
}

/*
 * Binds a detail-info item's description into a view inflated from the detail_info_multiline
 * layout, and shows the coming-soon string when no description exists. createViewHolder inflates
 * the layout and stores its text view in the shared textView field. bind looks the text view up
 * again in the holder it receives and sets the text. When a context is available, bind also sets
 * the text up as expandable, with a line limit, two colours and a more label. rebind delegates to
 * the interface's default bind, and getType reports the multiline text type id.
 */
package app.support;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel;
import com.telvazo.android.data.models.details.InfoMd;

/**
 * textView is set by createViewHolder and again by bind, from the holder it receives.
 */
public final class DetailInfoMultilineBinder implements BookshelfItemBinder {
	public TextView textView;

	@Override
	public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
		DetailInfoModel detailInfoModel = (DetailInfoModel) listItem;
		Intrinsics.checkNotNullParameter((ViewPairHolder) bindableViewHolder, "holder");
		Intrinsics.checkNotNullParameter(utils, "utils");
		Context appContext = utils.getAppContext();
		InfoMd infoMd = detailInfoModel.getInfo().getInfoMd();
		String str;
		// The fallback applies when either the info md or its description is null, while an empty
		// description is kept as is. Without an app context the fallback text is null.
		if (infoMd == null || (str = infoMd.getDesc()) == null) {
			str = appContext == null ? null : appContext.getString(R.string.coming_soon);
		}
		this.textView = (TextView) bindableViewHolder.itemView.findViewById(R.id.tvDetailInfoMultiline);
		TextView textView2 = this.textView;
		TextView textView3 = null;
		// If the holder has no tvDetailInfoMultiline view, the method ends in an
		// uninitialized-property exception.
		if (textView2 != null) {
			textView2.setText(str);
			// Without an app context the text is set but expansion is skipped, because the line
			// count, colours and label all come from context resources.
			if (appContext != null) {
				TextExpander expander = TextExpander.INSTANCE;
				TextView textView4 = this.textView;
				if (textView4 != null) {
					textView3 = textView4;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("tvDetailInfoMultilineTextView");
					throw null;
				}
				int integer = appContext.getResources().getInteger(R.integer.spannable_line_count);
				int color = ContextCompat.getColor(appContext, R.color.watch_movie_btn_bg);
				int color2 = ContextCompat.getColor(appContext, com.telvazo.agora.R.color.asphalt_white);
				String string = appContext.getResources().getString(R.string.more);
				Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.more)");
				// The line limit comes from the spannable_line_count resource, and the callback is
				// given this binder.
				expander.setupExpandableText(appContext, textView3, integer, color, color2, string, true, new MultilineTextFocusCallback(this), true);
				return;
			}
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("tvDetailInfoMultilineTextView");
		throw null;
	}

	@Override
	public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
		View inflateView = CommonUtils.inflateView(viewGroup, "parent", R.layout.detail_info_multiline, viewGroup, false);
		View findViewById = inflateView.findViewById(R.id.tvDetailInfoMultiline);
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvDetailInfoMultiline)");
		// The field keeps only the view of the most recently created holder until bind switches it
		// to the view of the holder it receives.
		this.textView = (TextView) findViewById;
		return new ViewPairHolder(inflateView);
	}

	@Override
	public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
		DetailInfoModel model = (DetailInfoModel) listItem;
		BookshelfItemBinder.BookshelfItemBinderDefaults.bind(model, bindableViewHolder, utils);
	}

	@Override
	public final int getType() {
		return DetailInfoModel.DetailInfoViewType.TEXT_MULTILINE.getTypeIdInt();
	}
}

/*
 * Data-binding holder for a toolbar layout with left and right icons, a logo image and a title.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvazo.android.R;

public abstract class ToolbarDefaultBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView logoImage;
    public final ImageView rightIcon;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * The argument order differs from the field order: the third view argument is the toolbar and
     * the fourth image becomes logoImage; the 0 passed to super is the count of observed local
     * fields.
     */
    public ToolbarDefaultBinding(Object obj, View view, ImageView imageView, ImageView imageView2, Toolbar toolbar2, ImageView imageView3, TextView textView) {
        super(obj, view, 0);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.toolbar = toolbar2;
        this.logoImage = imageView3;
        this.titleText = textView;
    }

    /**
     * Binds an already inflated view to the toolbar_default layout using the default binding
     * component; it inflates nothing itself.
     */
    public static ToolbarDefaultBinding inflate(View view) {
        return (ToolbarDefaultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_default);
    }
}

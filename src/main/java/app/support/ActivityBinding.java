/*
 * Abstract data-binding base that exposes the layout's root ConstraintLayout and a LinearLayout as
 * final fields, set once by the constructor.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBinding extends ViewDataBinding {
        public static final int DEFAULT_VALUE;
        public final ConstraintLayout rootLayout;
        public final LinearLayout toggleLayout;

        static {
            DEFAULT_VALUE = 0;
        }

        public ActivityBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, LinearLayout toggleLayout) {
            // The third argument is ViewDataBinding's local field count, here zero.
            super(_bindingComponent, _root, 0);
            this.rootLayout = rootLayout;
            this.toggleLayout = toggleLayout;
        }
    }

/*
 * Abstract view base that records its style in both style and currentStyle. It also looks up the
 * LayoutInflater system service from the constructor's context.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class InflatingBaseView extends BaseView {
    public int style;
    public int currentStyle;
    public LayoutInflater inflater;

    @Deprecated
    public InflatingBaseView(Context context, int n) {
        super(context);
        this.style = n;
        this.currentStyle = n;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}

/*
 * Abstract data binding for a layout that has a read-more text view, two frame containers, two
 * recycler lists, many text views and two divider views. The constructor only stores each view it
 * is handed in a public final field, so owners reach the views directly without lookups.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.common.views.ReadMoreTextView;

public abstract class ReadMoreLayoutBinding extends ViewDataBinding {
    public final AppCompatImageView contentImage;
    /**
     * The body text is a ReadMoreTextView, the only view of that type in this binding, while the
     * other text views are plain AppCompatTextViews.
     */
    public final ReadMoreTextView contentText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView metaText;
    public final FrameLayout headerContainer;
    public final FrameLayout contentContainer;
    public final AppCompatTextView sectionTitle;
    /**
     * Two separate RecyclerViews; each needs its own adapter and layout manager from its owner
     * before it shows any items.
     */
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView footerText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Views must be passed in the same order as the fields are declared; swapping two views of the
     * same type still compiles but binds the wrong view to a field.
     */
    public ReadMoreLayoutBinding(Object obj, View view, AppCompatImageView contentImage, ReadMoreTextView contentText,
                                 AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView infoText,
                                 AppCompatTextView metaText, FrameLayout headerContainer, FrameLayout contentContainer,
                                 AppCompatTextView sectionTitle, RecyclerView primaryList, RecyclerView secondaryList,
                                 AppCompatTextView labelText, AppCompatTextView valueText, AppCompatTextView noteText,
                                 AppCompatTextView captionText, AppCompatTextView statusText, AppCompatTextView footerText,
                                 View topDivider, View bottomDivider) {
        // The third argument is how many observable local fields the binding tracks, here 7, so
        // subclass field ids must stay below 7.
        super(obj, view, 7);
        this.contentImage = contentImage;
        this.contentText = contentText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.metaText = metaText;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.sectionTitle = sectionTitle;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.captionText = captionText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}

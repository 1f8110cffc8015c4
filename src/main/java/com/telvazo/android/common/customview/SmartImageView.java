/*
 * A FrameLayout that stacks a message TextView under an ImageView, loads images from URI strings
 * with Glide, and shows a flat color placeholder from construction on. Every setImageUri overload
 * except the one taking two TextViews first checks whether imageWidth and imageHeight are both
 * positive. If they are, it starts the load at once; otherwise it registers a one-shot global
 * layout listener on the ImageView's tree observer that records the frame's size and then starts
 * the load. The overloads taking error text hide the image on failure so the message underneath
 * shows, and the Pending and LoadListener classes do that work on the deferred path.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.telvazo.android.GoPlay;
import com.telvazo.android.R;

public class SmartImageView extends FrameLayout {
    /**
     * Added after messageView, so it is drawn on top; making it INVISIBLE uncovers the message
     * text. Every Glide load here targets it.
     */
    public ImageView imageView;
    public TextView messageView;
    /**
     * 0 selects FIT_XY and any other value selects FIT_CENTER; it is taken from styled attribute
     * index 1.
     */
    public int scaleType = 0;
    /**
     * Set only when a load actually starts, so while a load waits for layout it still holds the
     * previous URI.
     */
    public String imageUri;
    /**
     * Both must be above 0 for loads to start immediately; the 0 or -2 the constructor can store
     * sends loads down the layout-deferred path.
     */
    public int imageWidth, imageHeight;
    /**
     * A single ColorDrawable used as the frame background, as the ImageView's first drawable, and
     * as placeholder and error image in the tinted overload.
     */
    public ColorDrawable placeholder;

    /**
     * Only records the size and resizes no view; the deferred loads call it with the frame's size
     * after layout.
     */
    public void setImageDimension(int lw, int lh) {
        imageWidth = lw;
        imageHeight = lh;
    }

    public SmartImageView(final Context context) {
        this(context, null);
    }

    public SmartImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created before the child views because the background and the initial image both reuse
        // this instance.
        placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.bg_empty_state));
        // configuration
        TypedArray ta =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartImageView, defStyle, R.style.SmartImageView);
        int textPadding = ta.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.auth_dimen_8dp));
        // Without the attribute, scaleType keeps 0, so the image is stretched with FIT_XY.
        if (ta.hasValue(1)) {
            scaleType = ta.getInt(1, 0);
        }
        // Reads the declared layout size straight from XML, so a fixed-size view can start loads
        // before its first layout pass.
        TypedArray tavw = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height
        });
        int lwidth = 0;
        try {
            // An absent attribute yields -2. A value that is not a dimension, such as
            // match_parent, makes the call throw and leaves 0. Either way the size check later
            // fails and loads wait for layout, while layout_width="120dp" gives its pixel value
            // and allows immediate loads.
            lwidth = tavw.getDimensionPixelSize(0, -2);
        } catch (Exception e) {
        }
        int lheight = 0;
        try {
            lheight = tavw.getDimensionPixelSize(1, -2);
        } catch (Exception e) {
        }
        tavw.recycle();
        setImageDimension(lwidth, lheight);
        // The styled scale type is copied into a local before the child views are built.
        final int SCALE_TYPE = scaleType;
        imageView = new ImageView(context);
        messageView = new TextView(context);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (SCALE_TYPE == 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageDrawable(placeholder);
        imageView.setClickable(false);
        imageView.setFocusable(false);
        messageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setMaxLines(3);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_empty_state));
        messageView.setPadding(textPadding, textPadding, textPadding, textPadding);
        messageView.setClickable(false);
        messageView.setFocusable(false);
        this.setBackground(placeholder);
        // Order matters: messageView goes in first and lies under imageView, which is how hiding
        // the image reveals the error text.
        addView(messageView);
        addView(imageView);
        // Index 0 names an empty-state image that replaces the color placeholder. The fallback id
        // is used only if the value is not a resource id, and a missing resource is ignored so the
        // color stays.
        if (ta.hasValue(0)) {
            int emptyResId = ta.getResourceId(0, R.drawable.goplay_brand_logo_bmp);
            try {
                imageView.setImageResource(emptyResId);
            } catch (Resources.NotFoundException e) {
            }
        }
        // ta is recycled only here because index 0 is still read after the child views are built.
        ta.recycle();
    }

    /**
     * Loads with a placeholder, an error resource and a cross-fade, either now or after the next
     * global layout.
     */
    public void setImageUri(final String uri, final int placeholderResId, final int errorResId) {
        // With no context the call returns without loading or recording the URI.
        if (getContext() == null) return;
        // Both sizes must be positive; for example 0 by 200 still defers to layout.
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            Glide.with(GoPlay.instance)
                    .load(imageUri)
                    .apply(new RequestOptions()
                            .error(errorResId)
                            .placeholder(placeholderResId))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistering first makes the listener one-shot; without it, every layout
                    // pass would restart the load.
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The frame's size is stored, so later calls on this view can skip the wait if
                    // it is positive.
                    int lw = getWidth();
                    int lh = getHeight();
                    setImageDimension(lw, lh);
                    imageUri = uri;
                    Glide.with(GoPlay.instance)
                            .load(imageUri)
                            .apply(new RequestOptions()
                                    .error(errorResId)
                                    .placeholder(placeholderResId))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                }
            });
        }
    }

    /**
     * Same as the three-argument form, except that animate false leaves the DrawableTransitionOptions.withCrossFade() step out of
     * the request.
     */
    public void setImageUri(final String uri, final int placeholderResId, final int errorResId, boolean animate) {
        if (getContext() == null) return;
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            if (animate) {
                Glide.with(GoPlay.instance)
                        .load(imageUri)
                        .apply(new RequestOptions()
                                .error(errorResId)
                                .placeholder(placeholderResId))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {
                Glide.with(GoPlay.instance)
                        .load(imageUri)
                        .apply(new RequestOptions()
                                .error(errorResId)
                                .placeholder(placeholderResId))
                        .into(imageView);
            }
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lw = getWidth();
                    int lh = getHeight();
                    setImageDimension(lw, lh);
                    imageUri = uri;
                    // animate is captured from the call and applied only when the layout fires.
                    if (animate) {
                        Glide.with(GoPlay.instance)
                                .load(imageUri)
                                .apply(new RequestOptions()
                                        .error(errorResId)
                                        .placeholder(placeholderResId))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageView);
                    } else {
                        Glide.with(GoPlay.instance)
                                .load(imageUri)
                                .apply(new RequestOptions()
                                        .error(errorResId)
                                        .placeholder(placeholderResId))
                                .into(imageView);
                    }
                }
            });
        }
    }

    /**
     * Placeholder only, with no error drawable and no cross-fade.
     */
    public void setImageUri(final String uri, final int placeholderResId) {
        if (getContext() == null) return;
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            Glide.with(GoPlay.instance)
                    .load(imageUri)
                    .apply(new RequestOptions()
                            .placeholder(placeholderResId))
                    .into(imageView);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Assigns the fields directly, with the same effect as setImageDimension.
                    imageWidth = getWidth();
                    imageHeight = getHeight();
                    imageUri = uri;
                    Glide.with(GoPlay.instance)
                            .load(imageUri)
                            .apply(new RequestOptions()
                                    .placeholder(placeholderResId))
                            .into(imageView);
                }
            });
        }
    }

    public void setImageUri(final String uri) {
        if (getContext() == null) return;
        // Clears any earlier image or the color placeholder first, so the view stays empty until
        // the new image arrives, whether the load starts now or after layout.
        imageView.setImageDrawable(null);
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            Glide.with(GoPlay.instance)
                    .load(imageUri)
                    .apply(new RequestOptions()
                            .fitCenter())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lw = getWidth();
                    int lh = getHeight();
                    setImageDimension(lw, lh);
                    imageUri = uri;
                    Glide.with(GoPlay.instance)
                            .load(imageUri)
                            .apply(new RequestOptions()
                                    .fitCenter())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                }
            });
        }
    }

    /**
     * Neither checks the size or context nor records imageUri, so getImageUri keeps its previous
     * value. It switches between two caller-supplied labels: shortTextView goes with a loaded
     * image, and bigTextView replaces the image when there is no URI or the load fails.
     */
    public void setImageUri(final TextView shortTextView, final TextView bigTextView, String uri) {
        if (uri != null) {
            Glide.with(GoPlay.instance)
                    .load(uri)
                    .apply(new RequestOptions()
                            .centerCrop())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            imageView.setVisibility(View.INVISIBLE);
                            shortTextView.setVisibility(View.GONE);
                            bigTextView.setVisibility(View.VISIBLE);
                            // True marks the failure as handled, so Glide does not pass it on to
                            // the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            imageView.setVisibility(View.VISIBLE);
                            shortTextView.setVisibility(View.VISIBLE);
                            bigTextView.setVisibility(View.GONE);
                            // False lets Glide place the loaded image into imageView as usual.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // A null URI gives the same end state as a failed load, without starting any request.
            shortTextView.setVisibility(View.GONE);
            bigTextView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Before loading, it shows the image and clears the text so a previous failure does not
     * linger. On failure, errorText goes into messageView and the image is hidden to reveal it.
     */
    public void setImageUri(final String uri, final String errorText) {
        if (getContext() == null) return;
        imageView.setVisibility(View.VISIBLE);
        messageView.setText("");
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            Glide.with(GoPlay.instance)
                    .load(imageUri)
                    .apply(new RequestOptions())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            messageView.setText(errorText);
                            imageView.setVisibility(View.INVISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            // PendingPlainLoad repeats the request above after layout, and PlainLoadListener does
            // what the inline listener does here.
            vto.addOnGlobalLayoutListener(new PendingPlainLoad(this, uri, errorText));
        }
    }

    public void setImageUri(final String uri, final String errorText, int colorResId) {
        // colorResId matters only when placeholder is null, because the constructor already fills
        // the field. An unresolvable id is swallowed and leaves placeholder null.
        if (placeholder == null) {
            try {
                placeholder = new ColorDrawable(ContextCompat.getColor(getContext(), colorResId));
            } catch (Exception e) {
            }
        }
        if (getContext() == null) return;
        imageView.setVisibility(View.VISIBLE);
        messageView.setText("");
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            // The same drawable is given to Glide as both placeholder and error image.
            Glide.with(GoPlay.instance)
                    .load(imageUri)
                    .apply(new RequestOptions()
                            .placeholder(placeholder)
                            .error(placeholder))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            messageView.setText(errorText);
                            imageView.setVisibility(View.INVISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            // PendingTintedLoad reads owner.placeholder when layout fires, so it uses whatever
            // drawable the field holds then.
            vto.addOnGlobalLayoutListener(new PendingTintedLoad(this, uri, errorText));
        }
    }

    /**
     * Combines fitCenter and resource placeholder and error with the show-text-on-failure behavior
     * of the two-string overload.
     */
    public void setImageUri(final String uri, final String errorText, int placeholderResId, int errorResId) {
        if (getContext() == null) return;
        imageView.setVisibility(View.VISIBLE);
        messageView.setText("");
        if (imageWidth > 0 && imageHeight > 0) {
            imageUri = uri;
            Glide.with(GoPlay.instance)
                    .load(imageUri)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .error(errorResId)
                            .placeholder(placeholderResId))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            messageView.setText(errorText);
                            imageView.setVisibility(View.INVISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            // PendingUrlLoad takes errorResId before placeholderResId, the reverse of this
            // method's parameters.
            vto.addOnGlobalLayoutListener(new PendingUrlLoad(this, uri, errorResId, placeholderResId, errorText));
        }
    }

    /**
     * Replaces the padding the constructor took from styled index 2, which defaults to the
     * auth_dimen_8dp dimension.
     */
    public void setTextPadding(int left, int top, int right, int bottom) {
        messageView.setPadding(left, top, right, bottom);
    }

    /**
     * Returns the URI of the last load that actually started. A deferred load updates it only when
     * layout fires, and the two-TextView overload never updates it.
     */
    public String getImageUri() {
        return imageUri;
    }

    public ImageView getImageView() {
        return imageView;
    }
}

/*
 * Poster tile built from layout_poster_play: a SmartImageView whose ConstraintLayout dimension
 * ratio comes from a styleable enum index at inflation or from an AspectRatios value later, plus a
 * play button that starts hidden. The image-loading and text-padding methods hand their arguments
 * straight to the SmartImageView, so they rely on the constructor's inflation having run.
 * AspectRatios maps integer indices to "width:height" strings and falls back to the home-feed
 * ratio for any index it does not know.
 */
package com.telvazo.android.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.GoPlay;
import com.telvazo.android.R;

public class PosterView extends ConstraintLayout {
    public SmartImageView smartImage;
    public ImageView playButton;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads and recycles the styled attributes before inflating, so the chosen ratio string is
     * ready when the image's layout params are set.
     */
    public PosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle serves as the default style attribute and no default style resource is given.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PosterView, defStyle, 0);

        // 104/166 =  0.626

        String aspectRatio = "104:166"; // - Home-feed, downloaded posters

        // try to retrieve aspect ratio from default AspectRatios by index
        if (styledAttributes.hasValue(R.styleable.PosterView_common_aspect_ratio)) {
            // The attribute value is matched against AspectRatios.index rather than ordinal; for
            // example 2 gives "360:225", and any unmatched value such as 7 gives "104:166".
            aspectRatio = AspectRatios.getAspectRatio(styledAttributes.getInt(R.styleable.PosterView_common_aspect_ratio, 0));
        }
        boolean directPlay = styledAttributes.getBoolean(R.styleable.PosterView_common_direct_play, true);
        styledAttributes.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_play, this, true);

        smartImage = findViewById(R.id.ivSmart);
        playButton = findViewById(R.id.btnPlay);

        // ConstraintLayout applies dimensionRatio, a "width:height" string, only when the image's
        // layout leaves at least one side as match-constraints (0dp).
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) smartImage.getLayoutParams();
        lp.dimensionRatio = aspectRatio;
        smartImage.setLayoutParams(lp);

        if(directPlay) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        if(aspectRatio != null) {
            // Splits the ratio and scales each part by screen density; at density 2.0, "104:166"
            // gives 208 by 332 pixels, with the int cast dropping any fraction.
            String[] split = aspectRatio.split(":");
            if(split.length > 1) {
                Context appContext = GoPlay.appContext;
                int width = (int) (Integer.parseInt(split[0]) * appContext.getResources().getDisplayMetrics().density);
                int height = (int) (Integer.parseInt(split[1]) * appContext.getResources().getDisplayMetrics().density);
            }
        }
    }

    /**
     * Replaces the ratio chosen at construction; handing the params back through setLayoutParams
     * makes the image lay out again with the new ratio.
     */
    public void setAspectRatio(AspectRatios aspectRatios) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) smartImage.getLayoutParams();
        lp.dimensionRatio = aspectRatios.getAspectRatio();
        smartImage.setLayoutParams(lp);
    }

    public void setDirectPlayImage(int resId) {
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        this.smartImage.setTextPadding(left, top, right, bottom);
    }

    public void setImageUri(String dispImgUrl, String defaultUrl) {
        smartImage.setImageUri(dispImgUrl, defaultUrl);
    }

    public void setImageUri(String dispImgUrl, int textMaxSize, int singleLine) {
        smartImage.setImageUri(dispImgUrl, textMaxSize, singleLine);
    }

    public void setImageUri(String dispImgUrl, String defaultUrl, int width, int height) {
        smartImage.setImageUri(dispImgUrl, defaultUrl, width, height);
    }

    public void setImageUri(String dispImgUrl, String defaultUrl, int textMaxSize) {
        smartImage.setImageUri(dispImgUrl, defaultUrl,  textMaxSize);
    }

    public void setImageUri(String dispImgUrl) {
        smartImage.setImageUri(dispImgUrl);
    }

    public String getImageUri() {
        return smartImage.getImageUri();
    }

    public enum AspectRatios {
        HOME_FEED(0, "104:166"), // 0.626
        DOWNLOADED(1, "104:166"), // 0.626
        LANDSCAPE(2, "360:225");

        public int index;
        public String aspectRatio;

        AspectRatios(int index, String aspectRatio) {
            this.index = index;
            this.aspectRatio = aspectRatio;
        }

        public int getIndex() {
            return this.index;
        }

        public String getAspectRatio() {
            return this.aspectRatio;
        }

        /**
         * Linear search on the index field; HOME_FEED and DOWNLOADED share "104:166", so an
         * unknown index yields the same ratio as index 0 or 1.
         */
        public static String getAspectRatio(int index) {
            for (AspectRatios ratios: AspectRatios.values()) {
                if(ratios.getIndex() == index) {
                    return ratios.getAspectRatio();
                }
            }

            return "104:166";
        }
    }
}

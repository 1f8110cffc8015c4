package com.telvazo.common.views;

import androidx.core.content.ContextCompat;
import app.support.ReadMoreLayoutListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvazo.common.R;

/**
 * TextView that shows originalText shortened with a clickable suffix, and switches between short
 * and full text when tapped.
 */
public class ReadMoreTextView extends AppCompatTextView {
    
    public static final int DEFAULT_TRIM_MODE = 0;     // 0 trims by lines, 1 trims by character length
    
    public CharSequence originalText;
    
    public int trimLength; //in chars
    public CharSequence trimCollapsedText;
    public CharSequence trimExpandedText;
    public BufferType bufferType;
    public boolean showTrimExpandedText;

    public int trimLines; //in lines
    /**
     * Line-mode trimming happens only while this is positive; this class never changes it from 0.
     */
    public int maxLength = 0;
    public ToggleSpan toggleSpan;
    public int colorClickableText;
    public boolean boldClickableText;      //whether the clickable suffix text should be bold
    /**
     * When true, the trimmed text with trimCollapsedText is shown; when false, the full text is
     * shown. A tap flips it.
     */
    public boolean expanded = true; //holds status of the view (collapsed/expanded)
    public ColoredToggleSpan coloredSpan;
    public int trimMode;
    public boolean wholeViewClickable = true;
    
    public ReadMoreTextView(Context context){
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = typedArray.getInt(R.styleable.ReadMoreTextView_trimLength, 240);
        wholeViewClickable = typedArray.getBoolean(R.styleable.ReadMoreTextView_wholeViewClickable, true);
        int trimCollapsedTextId = typedArray.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.more);
        int trimExpandedTextId = typedArray.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.less);
        trimCollapsedText = getResources().getString(trimCollapsedTextId);
        trimExpandedText = getResources().getString(trimExpandedTextId);
        trimLines = typedArray.getInt(R.styleable.ReadMoreTextView_trimLines, 2);
        colorClickableText = typedArray.getColor(R.styleable.ReadMoreTextView_colorClickableText, ContextCompat.getColor(context, R.color.goplay_pink_base_color));
        boldClickableText = typedArray.getBoolean(R.styleable.ReadMoreTextView_boldClickableText, false);
        showTrimExpandedText = typedArray.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, true);
        trimMode = typedArray.getInt(R.styleable.ReadMoreTextView_trimMode, DEFAULT_TRIM_MODE);
        typedArray.recycle();
        coloredSpan = new ColoredToggleSpan();
        toggleSpan = new ToggleSpan();
        // Line counts need a layout, so line mode re-checks through a listener on layout passes.
        if(trimMode == 0){
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
        }
        // Re-renders originalText now that the trim settings and spans exist.
        updateText();
    }

    /**
     * update text in the TextView
     * Sets movement method for this TextView.
     */
    public final void updateText(){
        // The full text is set first so that, in line mode, getLayout() counts the lines of the
        // untrimmed text, not the previous trimmed display.
        super.setText(originalText, bufferType);
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod makes ClickableSpan taps fire. The transparent highlight hides the
        // tap highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * get displayable text
     */
    private CharSequence getDisplayableText(){
        CharSequence text = originalText;
        // Character mode trims only text longer than trimLength. With the default 240, text of 300
        // chars is trimmed and text of 240 is shown as is.
        if(trimMode == 1 &&
                originalText != null && originalText.length() > trimLength){
            if(expanded){
                text = buildTrimmedText();
            }else{
                text = buildExpandedText();
            }
        }else if((trimMode == 0 && originalText != null && maxLength > 0)){
            if(expanded){
                if(getLayout().getLineCount() > trimLines){
                    text = buildTrimmedText();
                }
            }else{
                text = buildExpandedText();
            }
        }
        return text;
    }

    /**
     * builds the shortened text followed by the collapsed suffix
     */
    public final SpannableStringBuilder buildTrimmedText(){
        int end = originalText.length();
        switch (trimMode) {
            case 0:
                // Leaves room for the suffix plus 5 chars. For example, maxLength 100 and a suffix
                // of 8 gives end 100 - 13 = 87. A negative result falls back to trimLength + 1.
                end = maxLength - (trimCollapsedText.length() + 4 + 1);
                if (end < 0)
                    end = trimLength + 1;
                break;
            case 1:
                // Keeps trimLength + 1 chars, so 240 gives 241.
                end = trimLength + 1;
        }
        // finalEnd must not exceed originalText.length(), or the builder below throws.
        final int finalEnd = end;

        SpannableStringBuilder originalTextWithTrimCollapsedText =
                new SpannableStringBuilder(originalText, 0, finalEnd).append(trimCollapsedText);
        if(wholeViewClickable) {
            // The toggle span covers all the text, so a tap anywhere switches state. Without it,
            // only the suffix reacts.
            originalTextWithTrimCollapsedText.setSpan(toggleSpan, 0, finalEnd + trimCollapsedText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        originalTextWithTrimCollapsedText.setSpan(coloredSpan,
                originalTextWithTrimCollapsedText.length() - trimCollapsedText.length(),
                originalTextWithTrimCollapsedText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return originalTextWithTrimCollapsedText;
    }

    /**
     * builds the full text, followed by the expanded suffix when it is shown
     */
    public final CharSequence buildExpandedText(){
        CharSequence finalText;
        // When the expanded suffix is hidden, no toggle span is added, so the full text has
        // nothing to tap to collapse it.
        if(showTrimExpandedText) {
            finalText = new SpannableStringBuilder(originalText, 0, originalText.length())
                    .append(trimExpandedText);
            if(wholeViewClickable) {
                ((SpannableStringBuilder) finalText).setSpan(toggleSpan, 0,
                        originalText.length() + trimExpandedText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((SpannableStringBuilder) finalText).setSpan(coloredSpan,
                    ((SpannableStringBuilder) finalText).length() - trimExpandedText.length(),
                    ((SpannableStringBuilder) finalText).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            finalText = originalText;
        }
        return finalText;
    }

    /**
     * Unlike the setters below, this one re-renders at once.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        updateText();
    }

    @Override
    public void setText(CharSequence text, BufferType type){
        originalText = text;
        bufferType = type;
        updateText();
    }

    /** sets which text should be added toward the end of
     * collapsed textview (which is shown when text is not in expanded state)
     * @param trimCollapsedText text to be added as suffix
     */
    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        // Takes effect only at the next updateText().
        this.trimCollapsedText = trimCollapsedText;
    }

    /** sets which text should be added toward the end of
     * expanded textview (which is shown when the text is not in collapsed state)
     * @param trimExpandedText text to be added as suffix
     */
    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /** sets the number of text lines after which
     * the trim functionality initiates
     * default value is 2
     * This is used when trimming by lines
     * @param trimLines number of text lines
     */
    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }
    
    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }
    public void setBoldClickableText(boolean boldClickableText){
        this.boldClickableText = boldClickableText;
    }

    /** 0: trim by lines; 1: trim by character length
     * @param trimMode 0 or 1
     */
    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }

    /**
     * An invisible toggle: the empty updateDrawState skips ClickableSpan's default link color and
     * underline.
     */
    public final class ToggleSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            expanded = !expanded;
            updateText();
        }
        
        @Override
        public final void updateDrawState(TextPaint ds) { }
    }

    /**
     * Draws the suffix in colorClickableText, bold when boldClickableText is set, and toggles on
     * tap like ToggleSpan.
     */
    public final class ColoredToggleSpan extends ClickableSpan {
        @Override
        public final void onClick(View view) {
            expanded = !expanded;
            updateText();
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(colorClickableText);
            textPaint.setFakeBoldText(boldClickableText);
        }
    }
}

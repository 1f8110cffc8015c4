// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Shows the subtitle lines currently on screen, one text line per subtitle id. */
public class SubtitleView extends LinearLayout {
    public static class Subtitle {
        public String id;
        public String content;
    }

    private final Map<String, TextView> lines = new HashMap<>();

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void show(Subtitle subtitle) {
        TextView line = lines.get(subtitle.id);
        if (line == null) {
            line = new TextView(getContext());
            line.setGravity(Gravity.CENTER);
            lines.put(subtitle.id, line);
            addView(line);
        }
        line.setText(subtitle.content);
    }

    public void dismiss(String id) {
        TextView line = lines.remove(id);
        if (line != null) {
            removeView(line);
        }
    }
}

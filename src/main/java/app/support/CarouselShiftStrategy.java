/*
 * Spreads a list of rectangles over the free space of a layout bounds by moving each rectangle in
 * place. It works vertically when mode is 0 and horizontally otherwise, and isApplicable tests two
 * bound conditions before it is used. The static buildRequestJson does not touch the layout code:
 * it fills a request body with a meta object and the query parameters from an envelope.
 */
package app.support;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CarouselShiftStrategy implements ShiftStrategy, ShiftCondition {
    /**
     * Set once at construction; 0 picks the vertical branch and every other value the horizontal
     * one.
     */
    public final int mode;

    public CarouselShiftStrategy(int n) {
        this.mode = n;
    }

    public static JSONObject buildRequestJson(final RequestEnvelope envelope) throws JSONException {
        // When the payload already has a body, the fields go into that same object, so the
        // envelope's body is changed too.
        JSONObject body = (JSONObject) envelope.payload.body;
        if (body == null) {
            body = new JSONObject();
        }
        final MetaInfo meta = (MetaInfo) envelope.payload.meta;
        final JSONObject metaJson = new JSONObject();
        metaJson.put("bid", (String) meta.bid);
        metaJson.put("request_time", (String) meta.requestTime);
        final DevicePreferences preferences = (DevicePreferences) meta.devicePreferences;
        final JSONObject preferencesJson = new JSONObject();
        // The flag written is the inverse of the preferences' enabled value.
        preferencesJson.put("e_t_p", !preferences.enabled);
        metaJson.put("dev_pref", preferencesJson);
        // Integrations are written only for a non-empty list; an empty list leaves the key out.
        if (!((List) meta.integrations).isEmpty()) {
            metaJson.put("integrations", JsonUtils.toJsonArray((List) meta.integrations));
        }
        body.put("meta", metaJson);
        final JSONObject queryParams = (JSONObject) envelope.payload.queryParams;
        Intrinsics.checkNotNullParameter(queryParams, "value");
        body.put("query_params", queryParams);
        return body;
    }

    @Override
    public void shiftItems(final LayoutBounds bounds, final LinkedList list) {
        switch (this.mode) {
            case 0: {
                // vertical: spread the free height evenly between the items
                final int step = SerialCodec.availableHeight(bounds) / bounds.itemCount;
                // step is truncated by integer division, and an itemCount of 0 throws
                // ArithmeticException before any rectangle moves.
                final Iterator iterator = list.iterator();
                int offset = step;
                while (iterator.hasNext()) {
                    final Rect rect = ((RectIndexHolder) iterator.next()).rect;
                    // A rectangle already on the top edge keeps its top and only grows by the
                    // current offset, since delta is 0 when the tops are equal. Example with step
                    // 10: the top item's bottom grows by 10, the next moves down 10 with bottom
                    // +20, and the one after moves down 20 with bottom +30.
                    if (rect.top == bounds.top()) {
                        final int delta = rect.top - bounds.top();
                        rect.top = bounds.top();
                        rect.bottom = rect.bottom - delta + offset;
                        continue;
                    }
                    // Top moves by the offset so far and bottom by that offset plus one step, so
                    // each item both shifts and grows by step.
                    rect.top += offset;
                    offset += step;
                    rect.bottom += offset;
                }
                return;
            }
            default: {
                // horizontal: spread the free width evenly between the items
                final int step = SerialCodec.availableWidth(bounds) / bounds.itemCount;
                final Iterator iterator = list.iterator();
                int offset = step;
                while (iterator.hasNext()) {
                    final Rect rect = ((RectIndexHolder) iterator.next()).rect;
                    // Mirrors the vertical case: the item on the right edge widens leftward by the
                    // offset, and the others move left by the running offset and widen by step.
                    if (rect.right == bounds.right()) {
                        final int delta = bounds.right() - rect.right;
                        rect.left += delta;
                        rect.right = bounds.right();
                        rect.left -= offset;
                        continue;
                    }
                    rect.right -= offset;
                    offset += step;
                    rect.left -= offset;
                }
                return;
            }
        }
    }

    @Override
    public boolean isApplicable(final LayoutBounds bounds) {
        return bounds.end - bounds.start < bounds.top() && bounds.end < bounds.bottom();
    }
}

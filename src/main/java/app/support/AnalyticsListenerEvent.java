/*
 * Packs one analytics callback for ExoPlayer's ListenerSet. The constructor stores the event time
 * and two payload objects. ListenerSet calls invoke once for each registered listener, and invoke
 * passes the stored values and that listener to a static AnalyticsCollector method chosen by type.
 */
package app.support;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsListenerEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final Object first;
    public final Object second;

    public AnalyticsListenerEvent(AnalyticsListener.EventTime eventTime, Object obj, Object obj2, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Type 0 reads the payloads as a Format and a DecoderReuseEvaluation. Every other type
        // reads them as a LoadEventInfo and a MediaLoadData, so a mismatched pair only fails, with
        // a ClassCastException, when invoke runs.
        switch (this.type) {
            case 0:
                AnalyticsCollector.J(this.eventTime, (Format) this.first, (DecoderReuseEvaluation) this.second, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.q(this.eventTime, (LoadEventInfo) this.first, (MediaLoadData) this.second, (AnalyticsListener) obj);
                return;
        }
    }
}

/*
 * Reports viewing activity and exposes stored watch details. reportWatchTrack turns a watch track
 * into a beacon Event with eight string parameters and UTC timestamps, and sends it to the shared
 * analytics sink when one is set. reportWatchDetail hands the detail to a task on the disk
 * executor, and observeWatchDetail returns the database's live query for one uid.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.beacon.model.Event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;

import retrofit2.Retrofit;

public final class WatchReportRepo {
    public final GoPlayDB database;
    public final String dateFormatPattern;

    public WatchReportRepo(GoPlay appInfo, Gson gson, Retrofit retrofitBuilder, GoPlayDB database) {
        this.database = database;
        // The pattern ends in a literal 'Z', which matches the text only because formatTimestamp
        // fixes the time zone to UTC.
        this.dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    public final String formatTimestamp(long timestampMillis) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads; its digits are always ASCII, whatever the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(this.dateFormatPattern, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // For example, 0 formats as "1970-01-01T00:00:00.000Z" and 1500 as
        // "1970-01-01T00:00:01.500Z".
        String formatted = dateFormat.format(new Date(timestampMillis));
        NullChecks.checkExpressionNotNull(formatted, "dateFormat.format(Date(timestampMillis))");
        return formatted;
    }

    public final void reportWatchTrack(WatchTrack watchTrack) {
        LogHub.verbose("Report current watch track: " + watchTrack);
        String uid = watchTrack.uid;
        // The event's own time comes from videoStartedAt, while start_tick and finish_tick below
        // carry the client's start and finish timestamps.
        String milliSecondsToDate = formatTimestamp(watchTrack.videoStartedAt);
        Pair[] pairArr = new Pair[8];
        // String.valueOf turns every field into text, so a null object becomes "null" and numbers
        // keep their plain decimal form.
        pairArr[0] = new Pair("subtitle", String.valueOf(watchTrack.subtitle));
        pairArr[1] = new Pair("download", String.valueOf(watchTrack.fromDownloads));
        pairArr[2] = new Pair("license_expiry", String.valueOf(watchTrack.drmLicenseExpiry));
        pairArr[3] = new Pair("playback_expiry", String.valueOf(watchTrack.drmPlaybackExpiry));
        pairArr[4] = new Pair("watch_at", String.valueOf(watchTrack.watchedAt));
        pairArr[5] = new Pair("watch_till", String.valueOf(watchTrack.watchedTill));
        pairArr[6] = new Pair("start_tick", formatTimestamp(watchTrack.clientTimestampStart));
        pairArr[7] = new Pair("finish_tick", formatTimestamp(watchTrack.clientTimestampFinish));
        Map<String, Object> eventParameter = kotlin.collections.MapsKt.mapOf(pairArr);
        Event event = new Event(uid, "CATALOGUE", "PLAYED", "CATALOGUE_PLAYER_PAGE", milliSecondsToDate, eventParameter);

        LogHub.verbose(event.toString());
        LogHub.debug("tracking beacon event " + event);
        EventSink eventSink = CommonUtils2.analytics;
        // With no analytics sink set, the event is only logged and then dropped.
        if (eventSink != null) {
            eventSink.trackBeaconEvent(event);
        }
    }

    public final void reportWatchDetail(WatchDetail detail) {
        LogHub.verbose("Report current watch detail: " + detail);
        // The work runs on the disk executor rather than the calling thread, as a TaggedRunnable
        // built from 6, this repo and the detail.
        AppExecutors.getInstance().diskExecutor.execute(new TaggedRunnable(6, this, detail));
    }

    public final LiveData<WatchDetail> observeWatchDetail(String uid) {
        NullChecks.checkParameterNotNull(uid, "uid");
        return this.database.watchDetailDao().observeByUid(uid);
    }
}

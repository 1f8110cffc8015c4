// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSourceBase;
import com.aliyun.player.source.VidSts;

import java.util.ArrayList;
import java.util.List;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    /**
     * A player that renders nothing: it holds the source, state, position and subtitle tracks,
     * and reports state changes to its listeners on the main thread, as the real player does.
     */
    private static final class StandInPlayer implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<String> extSubtitles = new ArrayList<>();
        private VidSourceBase source;
        private Surface surface;
        private int state = idle;
        private long position;
        private boolean rendered;
        private int selectedSubtitle = -1;

        private OnPreparedListener onPrepared;
        private OnCompletionListener onCompletion;
        private OnErrorListener onError;
        private OnStateChangedListener onStateChanged;
        private OnVideoRenderedListener onVideoRendered;
        private OnInfoListener onInfo;
        private OnSeekCompleteListener onSeekComplete;
        private OnLoadingStatusListener onLoadingStatus;
        private OnSubtitleDisplayListener onSubtitleDisplay;
        private OnVideoSizeChangedListener onVideoSizeChanged;

        @Override
        public void setDataSource(VidAuth source) {
            setSource(source);
        }

        @Override
        public void setDataSource(VidSts source) {
            setSource(source);
        }

        @Override
        public void setDataSource(VidMps source) {
            setSource(source);
        }

        private void setSource(VidSourceBase source) {
            this.source = source;
            position = 0;
            rendered = false;
            changeState(initalized);
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
        }

        /**
         * Does nothing, while the Aliyun player redraws onto the surface after it changes.
         */
        @Override
        public void surfaceChanged() {
        }

        /**
         * Prepares at once from any source that has a vid, without the network loading the Aliyun
         * player does before it reports prepared.
         */
        @Override
        public void prepare() {
            if (source == null || source.getVid() == null) {
                final ErrorInfo info = new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "No data source set");
                changeState(error);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onError != null) {
                            onError.onError(info);
                        }
                    }
                });
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (onLoadingStatus != null) {
                        onLoadingStatus.onLoadingBegin();
                    }
                }
            });
            changeState(prepared);
            post(new Runnable() {
                @Override
                public void run() {
                    if (onPrepared != null) {
                        onPrepared.onPrepared();
                    }
                    if (onLoadingStatus != null) {
                        onLoadingStatus.onLoadingEnd();
                    }
                }
            });
        }

        /** Nothing is decoded, so the video size stays unknown (0). */
        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        /**
         * Playback never moves on from here: the position stays put and the completion listener is
         * never called, unlike the Aliyun player, which plays to the end and then reports
         * completion.
         */
        @Override
        public void start() {
            if (state != prepared && state != paused && state != started) {
                return;
            }
            changeState(started);
            final long at = position;
            final boolean firstFrame = !rendered;
            rendered = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (firstFrame && onVideoRendered != null) {
                        onVideoRendered.onVideoRendered(SystemClock.elapsedRealtime(), System.currentTimeMillis());
                    }
                    if (onInfo != null) {
                        onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, at));
                    }
                }
            });
        }

        @Override
        public void pause() {
            if (state == started) {
                changeState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle && state != stopped) {
                changeState(stopped);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            source = null;
            surface = null;
            state = idle;
            extSubtitles.clear();
        }

        @Override
        public void seekTo(long positionMs) {
            seekTo(positionMs, SeekMode.Inaccurate);
        }

        /**
         * Only stores the position, clamped at zero, and ignores the mode, while the Aliyun player
         * moves playback there.
         */
        @Override
        public void seekTo(long positionMs, SeekMode mode) {
            position = Math.max(0L, positionMs);
            final long at = position;
            post(new Runnable() {
                @Override
                public void run() {
                    if (onSeekComplete != null) {
                        onSeekComplete.onSeekComplete();
                    }
                    if (onInfo != null) {
                        onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, at));
                    }
                }
            });
        }

        /** Unknown (0): nothing is decoded. */
        @Override
        public long getDuration() {
            return 0L;
        }

        @Override
        public void addExtSubtitle(final String url) {
            extSubtitles.add(url);
            final int index = extSubtitles.size() - 1;
            post(new Runnable() {
                @Override
                public void run() {
                    if (onSubtitleDisplay != null) {
                        onSubtitleDisplay.onSubtitleExtAdded(index, url);
                    }
                }
            });
        }

        /**
         * Only records the chosen track, so no subtitle text is ever shown.
         */
        @Override
        public void selectExtSubtitle(int trackIndex, boolean select) {
            if (select) {
                selectedSubtitle = trackIndex;
            } else if (selectedSubtitle == trackIndex) {
                selectedSubtitle = -1;
            }
        }

        private void changeState(final int newState) {
            state = newState;
            post(new Runnable() {
                @Override
                public void run() {
                    if (onStateChanged != null) {
                        onStateChanged.onStateChanged(newState);
                    }
                }
            });
        }

        private void post(Runnable runnable) {
            handler.post(runnable);
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPrepared = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletion = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onError = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChanged = listener;
        }

        @Override
        public void setOnVideoRenderedListener(OnVideoRenderedListener listener) {
            onVideoRendered = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfo = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            onSeekComplete = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            onLoadingStatus = listener;
        }

        @Override
        public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
            onSubtitleDisplay = listener;
        }

        /**
         * Stored but never called here, since no video size is ever known.
         */
        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            onVideoSizeChanged = listener;
        }
    }
}

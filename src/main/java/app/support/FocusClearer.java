package app.support;

/**
 * Drops focus from the holder's input view whenever the event fires.
 */
public final class FocusClearer implements InputEvents.Listener {

    public final EpisodeViewHolder holder;

    public FocusClearer(EpisodeViewHolder episodeViewHolder) {
        this.holder = episodeViewHolder;
    }

    @Override
    public final void onEvent() {
        this.holder.binding.inputView.clearFocus();
    }
}

package app.support;

/**
 * Drops focus from the episode row's description once its 'more' label expands it.
 */
public final class FocusClearer implements TextFocusHelper.OnClearFocusListener {

    public final EpisodeViewHolder holder;

    public FocusClearer(EpisodeViewHolder episodeViewHolder) {
        this.holder = episodeViewHolder;
    }

    @Override
    public final void clearFocus() {
        this.holder.binding.tvEpisodeDesc.clearFocus();
    }
}

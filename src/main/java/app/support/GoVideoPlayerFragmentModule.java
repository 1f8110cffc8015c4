package app.support;

/**
 * The module of the video player fragment's graph, as OfflineAssetViewModelProvider3 takes it; it
 * declares nothing.
 */
public final class GoVideoPlayerFragmentModule {
}

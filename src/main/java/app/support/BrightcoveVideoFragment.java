/*
 * Forwards each fragment lifecycle callback to a Brightcove LifecycleUtil bound to the subclass's
 * video view, after logging the callback name and calling the superclass. A subclass must assign
 * videoView before onCreateView, which creates the LifecycleUtil that every later callback uses,
 * plus an EventLogger for the view's events. The view's activity is registered for
 * picture-in-picture once the view is created and unregistered when the view is destroyed. Saving
 * state and clearing listeners run through events on the video view's emitter rather than
 * directly.
 */
package app.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brightcove.player.event.Default;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventLogger;
import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.brightcove.player.util.LifecycleUtil;
import com.brightcove.player.view.BaseVideoView;

/**
 * A superclass used for Fragments containing BaseVideoViews. This class
 * allows subclasses to set a reference to their BaseVideoView in the field
 * {@link #videoView}. This Fragment will then manage the lifecycle of the
 * BaseVideoView.
 */
public abstract class BrightcoveVideoFragment extends BaseInjectedFragment {

    public LifecycleUtil lifecycleUtil;
    public BaseVideoView videoView;
    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        LogHub.error("onCreateView: container = %s", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The check runs after the superclass's onCreateView, so videoView must be set by the time
        // that call returns.
        if (videoView == null) {
            throw new IllegalStateException("baseVideoView must be assigned before calling " +
                "onCreateView().");
        }

        // Every later lifecycle callback dereferences lifecycleUtil, so all of them depend on this
        // line having run first.
        lifecycleUtil = new LifecycleUtil(videoView);
        lifecycleUtil.onCreateView(savedInstanceState, this);
        new EventLogger(videoView.getEventEmitter(), true, this.getClass().getSimpleName());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PictureInPictureManager.getInstance().registerActivity(requireActivity(), this.videoView);
        PictureInPictureManager.getInstance().setOnUserLeaveEnabled(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogHub.error("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        lifecycleUtil.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        LogHub.error("onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        lifecycleUtil.onViewStateRestored(savedInstanceState);
    }

    @Override
    public final void onStart() {
        LogHub.error("onStart");
        super.onStart();
        lifecycleUtil.fragmentOnStart();
    }

    @Override
    public final void onResume() {
        LogHub.error("onResume");
        super.onResume();
        lifecycleUtil.fragmentOnResume();
    }

    @Override
    public final void onPause() {
        LogHub.error("onPause");
        super.onPause();
        lifecycleUtil.fragmentOnPause();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        LogHub.error("onSaveInstanceState");
        // The superclass's onSaveInstanceState runs inside the fragmentSaveInstanceState listener,
        // not directly. The listener is registered before lifecycleUtil handles the save so that
        // the event it raises can reach it.
        videoView.getEventEmitter().on("fragmentSaveInstanceState", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                BrightcoveVideoFragment.super.onSaveInstanceState(outState);
            }
        });

        lifecycleUtil.fragmentOnSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        LogHub.error("onStop");
        super.onStop();
        lifecycleUtil.fragmentOnStop();
    }

    @Override
    public final void onDestroyView() {
        LogHub.error("onDestroyView");
        super.onDestroyView();

        // The listener is registered before lifecycleUtil.onDestroyView so that the
        // fragmentDestroyedView event raised during teardown can reach it.
        videoView.getEventEmitter().on("fragmentDestroyedView", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                // Remove all listeners after being notified that this Fragment's view has
                // been destroyed.
                videoView.getEventEmitter().off();
            }
        });

        lifecycleUtil.onDestroyView();
        // Undoes the picture-in-picture registration made in onViewCreated.
        PictureInPictureManager.getInstance().unregisterActivity(requireActivity());

    }

    @Override
    public final void onDestroy() {
        LogHub.error("onDestroy");
        super.onDestroy();
        lifecycleUtil.fragmentOnDestroy();
    }

    @Override
    public final void onDetach() {
        LogHub.error("onDetach");
        super.onDetach();
        lifecycleUtil.onDetach();
    }
}

// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.appcompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brightcove.player.util.LifecycleUtil;
import com.brightcove.player.view.BaseVideoView;

/** A fragment whose subclass sets baseVideoView before onCreateView; it passes its lifecycle on to the view. */
public class BrightcovePlayerFragment extends Fragment {
    public BaseVideoView baseVideoView;
    private LifecycleUtil lifecycleUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (baseVideoView == null) {
            throw new IllegalStateException("baseVideoView must be assigned before calling onCreateView().");
        }
        lifecycleUtil = new LifecycleUtil(baseVideoView);
        lifecycleUtil.onCreateView(savedInstanceState, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleUtil != null) {
            lifecycleUtil.fragmentOnStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleUtil != null) {
            lifecycleUtil.fragmentOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleUtil != null) {
            lifecycleUtil.fragmentOnPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleUtil != null) {
            lifecycleUtil.fragmentOnStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lifecycleUtil != null) {
            lifecycleUtil.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleUtil != null) {
            lifecycleUtil.fragmentOnDestroy();
        }
    }
}

/*
 * Fills the recorded-event header from each RecordedEventArgument that the observed data emits. It
 * sets the orientation button's visibility, the viewer count, the event and performer names, the
 * follow button and the performer picture. Each view access re-reads the fragment's binding and
 * throws an uninitialized-property error if it is null, so emissions must arrive only while the
 * binding is set.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.profile.views.FollowButtonExtKt;
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument;
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment2;
import support.FragmentRecordedEventHeader2Binding;

public final class RecordedEventHeaderObserver<T> implements Observer {

    public final RecordedEventHeaderFragment2 fragment;

    public RecordedEventHeaderObserver(RecordedEventHeaderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // The emitted value must be a RecordedEventArgument or the cast throws ClassCastException.
        RecordedEventArgument it = (RecordedEventArgument) t;
        long viewCount = it.eventViewCount;
        FragmentRecordedEventHeader2Binding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding.btnActionOrientation;
        Intrinsics.checkNotNullExpressionValue(view, "binding.btnActionOrientation");
        // The orientation button only shows in landscape.
        view.setVisibility(it.isLandscape ? View.VISIBLE : View.GONE);
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View viewerLayout = binding.layViewer;
        Intrinsics.checkNotNullExpressionValue(viewerLayout, "binding.layViewer");
        // The viewer block is made visible on every update, whatever the count.
        viewerLayout.setVisibility(View.VISIBLE);
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Counts above 99999 go through formatCount, and smaller ones through formatCurrency with
        // an empty string and '.'. Example: 100000 takes the first path and 99999 the second.
        String viewerCount = viewCount > ((long) 99999) ? NumberFormatter.INSTANCE.formatCount(viewCount) : NumberFormatter.INSTANCE.formatCurrency(viewCount, "", '.');
        TextView viewerCountView = binding.viewerCount;
        viewerCountView.setText(viewerCount);
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView eventNameView = binding.eventName;
        eventNameView.setText(it.eventName);
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView performerNameView = binding.performerName;
        performerNameView.setText(it.performerName);
        // A followable performer gets the follow button set from the followed flag in the
        // argument; otherwise the button is hidden.
        if (it.performerFollowable) {
            binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AsphaltButton followButton = binding.btnFollow;
            Intrinsics.checkNotNullExpressionValue(followButton, "binding.btnFollow");
            FollowButtonExtKt.setFollowedState(followButton, it.performerFollowed);
        } else {
            binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View followButton = binding.btnFollow;
            Intrinsics.checkNotNullExpressionValue(followButton, "binding.btnFollow");
            followButton.setVisibility(View.GONE);
        }
        // The performer picture loads through Glide with the default profile drawable as
        // placeholder, straight into the header's image (this header has no foreground to show).
        com.bumptech.glide.RequestBuilder pictureRequest = Glide.with(this.fragment).asDrawable().load(it.performerPicture).placeholder(R.drawable.ic_profile_image_default);
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Starting the request with Glide.with(fragment) ties the load to that fragment's
        // lifecycle.
        pictureRequest.into(binding.performerImage);
    }
}

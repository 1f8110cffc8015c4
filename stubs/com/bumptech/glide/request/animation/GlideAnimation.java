// Stand-in for Glide 3's GlideAnimation (Glide 3 is not used; Glide 4 is served): the animation
// type its targets were handed with a resource.
package com.bumptech.glide.request.animation;

public interface GlideAnimation<R> {
}

// Stand-in for MoEngage rich-notification (not served): a no-op that records nothing.
package com.moengage.richnotification.internal.builder;

import com.moengage.richnotification.internal.repository.ImageManager;

public final class CarouselBuilder {
    public static void a(CarouselBuilder builder, String url, ImageManager imageManager, int[] ids) {
    }
}

// Stand-in for MoEngage rich-notification (not served): a no-op that records nothing.
package com.moengage.richnotification.internal.repository;

public final class ImageManager {
}

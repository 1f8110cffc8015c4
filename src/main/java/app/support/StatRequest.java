/*
 * Wraps an existing Request2 together with a required CachedPayload, and sets the version field to
 * the same constant string in every instance.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class StatRequest extends Request2 {
  public final CachedPayload stat;
  public final String version;

  public StatRequest(Request2 request, CachedPayload stat) {
    super(request);
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(stat, "stat");
    this.stat = stat;
    this.version = "6.3.3";
  }
}

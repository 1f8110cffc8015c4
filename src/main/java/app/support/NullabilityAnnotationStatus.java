/*
 * Value object describing how nullability annotations are reported: a level used before a version,
 * that version, and a level used after it. The flags constructor builds common shapes, while
 * equals and hashCode compare all three fields.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;

public final class NullabilityAnnotationStatus {
  /**
   * Flags 6 set bits 2 and 4, so DEFAULT has version AppVersion(0, 0) and STRICT both before and
   * after.
   */
  public static final NullabilityAnnotationStatus DEFAULT = new NullabilityAnnotationStatus(ReportLevel.STRICT, 6);
  public final ReportLevel reportLevelBefore;
  /**
   * Null when the flags constructor is called without bit 2.
   */
  public final AppVersion sinceVersion;
  public final ReportLevel reportLevelAfter;

  public NullabilityAnnotationStatus(
          ReportLevel reportLevelBefore,
          AppVersion sinceVersion,
          ReportLevel reportLevelAfter) {
    Intrinsics.checkNotNullParameter(reportLevelBefore, "reportLevelBefore");
    Intrinsics.checkNotNullParameter(reportLevelAfter, "reportLevelAfter");
    this.reportLevelBefore = reportLevelBefore;
    this.sinceVersion = sinceVersion;
    this.reportLevelAfter = reportLevelAfter;
  }

  // Bit 2 supplies the default version, bit 4 reuses the level as reportLevelAfter
  public NullabilityAnnotationStatus(ReportLevel level, int flags) {
    // Example: level WARN with flags 6 yields before WARN, version 0.0 and after WARN.
    this(level, (flags & 2) != 0 ? new AppVersion(0, 0) : null, (flags & 4) != 0 ? level : null);
  }

  @Override public String toString() {
    return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + this.reportLevelBefore + ", sinceVersion=" + this.sinceVersion + ", reportLevelAfter=" + this.reportLevelAfter + ')';
  }

  @Override public int hashCode() {
    int result = this.reportLevelBefore.hashCode() * 31;
    final AppVersion sinceVersion = this.sinceVersion;
    // The version contributes its code field, or 0 when absent, so a null version gives (before *
    // 31) * 31 + after.
    return (result + (sinceVersion != null ? sinceVersion.code : 0)) * 31 + this.reportLevelAfter.hashCode();
  }

  @Override public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof NullabilityAnnotationStatus)) {
      return false;
    }
    final NullabilityAnnotationStatus o = (NullabilityAnnotationStatus) other;
    // Levels are enum constants compared by identity, and the version goes through
    // Intrinsics.areEqual, so two null versions count as equal.
    return this.reportLevelBefore != o.reportLevelBefore
            ? false
            : !Intrinsics.areEqual(this.sinceVersion, o.sinceVersion)
            ? false
            : this.reportLevelAfter == o.reportLevelAfter;
  }
}

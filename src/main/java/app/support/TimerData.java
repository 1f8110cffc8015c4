/*
 * Immutable value holding a time plus preview image, title and description strings, with equals,
 * hashCode and toString covering all four fields.
 */
package app.support;

public final class TimerData {
  public final long time;
  public final String previewImage;
  public final String title;
  public final String description;

  public TimerData(final long time, final String previewImage, final String title,
      final String description) {
    this.previewImage = previewImage;
    this.time = time;
    this.title = title;
    this.description = description;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("TimerData(previewImage=");
    sb.append(this.previewImage);
    sb.append(", time=");
    sb.append(this.time);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(", description=");
    sb.append(this.description);
    sb.append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(final Object o) {
    if(this == o) return true;
    if(!(o instanceof TimerData)) return false;
    final TimerData timerData = (TimerData) o;
    // Fields are compared previewImage first and time second, the same order in which hashCode
    // combines them.
    if(!Intrinsics.areEqual(this.previewImage, timerData.previewImage)) return false;
    if(this.time != timerData.time) return false;
    if(!Intrinsics.areEqual(this.title, timerData.title)) return false;
    if(!Intrinsics.areEqual(this.description, timerData.description)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the usual multiply-by-31 combination, with a null field counting as 0. time is folded
    // as time ^ (time >>> 32): for time 4294967297 that gives 4294967296, which becomes 0 when
    // cast to int.
    return
        ((((((this.previewImage == null ? 0 : this.previewImage.hashCode()) + 0) * 31 + (int) (this.time ^ this.time >>> 32)) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.description != null ? this.description.hashCode() : 0));
  }
}

package media.metadata;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment;

import java.util.ArrayList;

/** Stores information about slow motion segments of a video. */
public final class SlowMotionData implements Metadata.Entry {

  public final ArrayList<Segment> segments;

  /**
   * Creates a new instance.
   *
   * @param segments A list of {@link Segment}s in which no segment starts before the
   *     previous one ends.
   */
  public SlowMotionData(ArrayList<Segment> segments) {
    // The list is stored as given and then checked. Segments may touch, where a start equals the
    // previous end, but may not overlap.
    this.segments = segments;
    boolean isSegmentsValid = true;
    // An empty or one-element list always passes.
    if (!segments.isEmpty()) {
      long lastEndTime = segments.get(0).endTimeMs;
      for (int i = 1; i < segments.size(); i++) {
        if (segments.get(i).startTimeMs < lastEndTime) {
          isSegmentsValid = false;
          break;
        } else {
          lastEndTime = segments.get(i).endTimeMs;
        }
      }
    }
    // Throws IllegalArgumentException if any segment starts before the one before it ends.
    Assertions.checkArgument(isSegmentsValid);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SlowMotionData.class != o.getClass()) {
      return false;
    }
    SlowMotionData other = (SlowMotionData) o;
    return this.segments.equals(other.segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  @Override
  public String toString() {
    return "SlowMotion: segments=" + segments;
  }
}

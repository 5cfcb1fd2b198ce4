/*
 * Immutable media3 Metadata entry carrying five long values: a start position and size for the
 * photo, the same for the video, and the photo presentation timestamp. Equality, hashing and the
 * text form all use every field.
 */
package media.metadata;

import androidx.media3.common.Metadata;

import com.google.common.primitives.Longs;

/** Motion photo metadata. */
public final class MotionPhotoMetadata implements Metadata.Entry {

  public final long photoStartPosition;
  public final long photoSize;
  public final long photoPresentationTimestampUs;
  public final long videoStartPosition;
  public final long videoSize;

  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Null or any other class returns false; otherwise all five fields must match exactly.
    if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
      return false;
    }
    MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
    return this.photoStartPosition == other.photoStartPosition
        && this.photoSize == other.photoSize
        && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs
        && this.videoStartPosition == other.videoStartPosition
        && this.videoSize == other.videoSize;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Longs.hashCode folds each long into an int by XORing its high and low halves. With all
    // fields zero the result is 17 times 31 to the fifth power, 486695567; larger values may
    // overflow and wrap, which is harmless for a hash.
    result = 31 * result + Longs.hashCode(photoStartPosition);
    result = 31 * result + Longs.hashCode(photoSize);
    result = 31 * result + Longs.hashCode(photoPresentationTimestampUs);
    result = 31 * result + Longs.hashCode(videoStartPosition);
    result = 31 * result + Longs.hashCode(videoSize);
    return result;
  }

  @Override
  public String toString() {
    // The text form lists every field by name, in declaration order.
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }
}

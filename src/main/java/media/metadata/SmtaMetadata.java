package media.metadata;

import androidx.media3.common.Metadata;

/** SEF slow motion metadata. */
public final class SmtaMetadata implements Metadata.Entry {

  /**
   * Creates an instance.
   *
   * @param captureFrameRate The capture frame rate.
   * @param svcTemporalLayerCount The number of temporal layers.
   */
  public SmtaMetadata(float captureFrameRate, int svcTemporalLayerCount) {
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
  }

  /** The capture frame rate. */
  public final float captureFrameRate;

  /** The number of temporal layers. */
  public final int svcTemporalLayerCount;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || SmtaMetadata.class != obj.getClass()) {
      return false;
    }
    SmtaMetadata other = (SmtaMetadata) obj;
    // Both fields must match exactly; the float is compared with ==.
    return this.captureFrameRate == other.captureFrameRate
        && this.svcTemporalLayerCount == other.svcTemporalLayerCount;
  }

  @Override
  public int hashCode() {
    // Same 17/31 scheme as the other metadata entries, so field order matters. The float is hashed
    // through its boxed Float.
    int result = 17;
    result = 31 * result + Float.valueOf(captureFrameRate).hashCode();
    result = 31 * result + svcTemporalLayerCount;
    return result;
  }

  @Override
  public String toString() {
    return "smta: captureFrameRate="
        + captureFrameRate
        + ", svcTemporalLayerCount="
        + svcTemporalLayerCount;
  }
}

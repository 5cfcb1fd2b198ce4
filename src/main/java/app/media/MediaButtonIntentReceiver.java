/*
 * Media-button broadcast receiver that adds no members and inherits all of its behaviour from
 * MediaButtonReceiver.
 */
package app.media;

import androidx.media.session.MediaButtonReceiver;

public abstract class MediaButtonIntentReceiver extends MediaButtonReceiver {
}

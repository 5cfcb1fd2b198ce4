/*
 * Turns system audio-focus changes into playback or focus-state changes for one of two targets,
 * chosen by classId. With classId 0 the target is a CrossFadePlayer: ducking lowers its volume, a
 * transient loss pauses it and remembers whether to resume, a permanent loss pauses it unless a
 * preference says otherwise, and a gain restores volume and may restart it. Each pause or restart
 * tells the MusicService behind the player's callbacks through an internal play-state update
 * followed by a broadcast. Any other classId drives a FocusManager, which gets a numeric command
 * and a new state for each focus code.
 */
package app.media;

import app.dispatch.StringFormatter;

import android.media.AudioManager;

import androidx.media3.common.AudioAttributes;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.CrossFadePlayer;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import app.prefs.AppSettings;

import playback.ServiceHandle;

import audio.FocusManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * 0 selects the CrossFadePlayer path, and any other value selects the FocusManager path.
     */
    public final int classId;
    /**
     * Cast to CrossFadePlayer or FocusManager according to classId, so the two must agree.
     */
    public final Object target;

    public AudioFocusListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    // Focus codes: 1 gain, -1 loss, -2 transient loss, -3 transient loss where ducking is allowed
    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (classId) {
            case 0:
                {
                    CrossFadePlayer player = (CrossFadePlayer) this.target;
                    if (focusChange != -3) {
                        if (focusChange != -2) {
                            if (focusChange != -1) {
                                if (focusChange == 1) {
                                    // Restarts only if the player is stopped and an earlier
                                    // transient loss recorded that it had been playing.
                                    if (!player.isPlaying() && player.resumeOnFocusGain) {
                                        player.start();
                                        ServiceHandle callbacks = player.getCallbacks();
                                        if (callbacks != null) {
                                            MusicService service = (MusicService) callbacks;
                                            service.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                                            service.sendChangeBroadcast("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                                        }
                                        // Cleared after one use so a later gain does not restart
                                        // playback that the user paused.
                                        player.resumeOnFocusGain = false;
                                    }
                                    // Runs on every gain, resumed or not, to undo the 0.2 volume
                                    // set while ducking.
                                    player.setVolume(1.0F);
                                }
                            } else if (!AppSettings.preferences.getBoolean("manage_audio_focus", false)) {
                                // Reached on a permanent loss, and only when the
                                // manage_audio_focus preference is false (also the default when it
                                // is unset). When it is true, playback continues through the loss.
                                player.pause();
                                ServiceHandle callbacks = player.getCallbacks();
                                if (callbacks != null) {
                                    MusicService service = (MusicService) callbacks;
                                    service.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                                    service.sendChangeBroadcast("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                                }
                            }
                        } else {
                            // Read before pause() changes it. Storing it lets a later gain resume
                            // only playback that this loss interrupted. Example: stopped at loss,
                            // so wasPlaying is false and the gain does not start playback.
                            boolean wasPlaying = player.isPlaying();
                            player.pause();
                            ServiceHandle callbacks = player.getCallbacks();
                            if (callbacks != null) {
                                MusicService service = (MusicService) callbacks;
                                service.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                                service.sendChangeBroadcast("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                            }
                            player.resumeOnFocusGain = wasPlaying;
                        }
                    } else {
                        // Ducking keeps playback running at 20 percent volume until the next gain
                        // sets it back to 1.0.
                        player.setVolume(0.2F);
                    }
                    return;
                }
            default:
                {
                    FocusManager manager = (FocusManager) this.target;
                    // Codes -3 and -2 share the next branch. Code -1 and code 1 get their own
                    // handling, and any other code is only logged.
                    if (focusChange != -3 && focusChange != -2) {
                        if (focusChange != -1) {
                            if (focusChange != 1) {
                                StringFormatter.logWithValue(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                            } else {
                                // On gain the state is set to 2 before command 1 is dispatched.
                                manager.setState(2);
                                manager.dispatchCommand(1);
                            }
                        } else {
                            // The command is dispatched before focus is abandoned and the state is
                            // set to 1.
                            manager.dispatchCommand(-1);
                            manager.abandonFocus();
                            manager.setState(1);
                        }
                    } else {
                        // For -3, ducking is handled with state 4 and no command unless attributes
                        // exist with contentType 1. In that case it falls through and is handled
                        // like -2, with command 0 and state 3.
                        if (focusChange != -2) {
                            AudioAttributes attributes = manager.audioAttributes;
                            if (attributes == null || attributes.contentType != 1) {
                                manager.setState(4);
                                return;
                            }
                        }
                        manager.dispatchCommand(0);
                        manager.setState(3);
                    }
                    return;
                }
        }
    }
}

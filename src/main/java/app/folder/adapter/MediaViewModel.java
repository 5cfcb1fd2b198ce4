/*
 * ViewModel with three observable values: song lists for audio and video, and a String in
 * folderItems. Each holds no value until something sets it.
 */
package app.folder.adapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song;

import java.util.List;

public final class MediaViewModel extends ViewModel {
    public final MutableLiveData<List<Song>> audioItems = new MutableLiveData<>();
    public final MutableLiveData<List<Song>> videoItems = new MutableLiveData<>();
    public final MutableLiveData<String> folderItems = new MutableLiveData<>();
}

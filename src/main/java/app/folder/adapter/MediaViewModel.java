package app.folder.adapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Three separate observable holders. Each starts with no value set.
 */
public final class MediaViewModel extends ViewModel {
    public final MutableLiveData audioItems = new MutableLiveData();
    public final MutableLiveData videoItems = new MutableLiveData();
    public final MutableLiveData folderItems = new MutableLiveData();
}

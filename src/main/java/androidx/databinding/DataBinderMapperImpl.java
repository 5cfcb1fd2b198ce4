package androidx.databinding;

/**
 * Normally written by the data-binding compiler into each app: DataBindingUtil looks up layouts
 * through this class, which hands them to the app's own mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gartanex.musicplayer.offlinemusicplayer.mp3music.DataBinderMapperImpl());
        addMapper(new databinding.EntrancePromoBinderMapper());
        addMapper(new app.binding.PurchaseScreensBinderMapper());
    }
}

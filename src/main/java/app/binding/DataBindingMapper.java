/*
 * Builds a map from layout tag strings to generated layout resource ids, once, when the class is
 * first initialized. Every key is "layout/" plus a resource name plus "_0", and its value is the
 * R.layout constant of that same name, so a lookup by tag yields the id of the like-named layout.
 * The map is filled only in the static block and is then exposed through the public static field
 * as the same mutable HashMap, not a wrapped or copied view.
 */
package app.binding;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import java.util.HashMap;

public abstract class DataBindingMapper {

    // Maps data binding layout tags to their layout resource ids.
    public static final HashMap<String, Integer> layoutBindings;

    static {
        // Sized for the 63 entries below. HashMap rounds the capacity up to 64, which gives a
        // resize threshold of 48 at the default 0.75 load factor, so the table still grows once
        // while this block runs.
        layoutBindings = new HashMap<>(63);
        // Keys must match the tag text exactly. get returns null for an absent tag, including one
        // without the "_0" suffix, and unboxing that null to int would throw.
        layoutBindings.put("layout/activity_entrance_0", R.layout.activity_entrance);
        layoutBindings.put("layout/activity_video_player_0", R.layout.activity_video_player);
        layoutBindings.put("layout/choice_content_0", R.layout.choice_content);
        layoutBindings.put("layout/choice_content_light_0", R.layout.choice_content_light);
        layoutBindings.put("layout/dialog_audio_sorting_0", R.layout.dialog_audio_sorting);
        layoutBindings.put("layout/dialog_cupcake_permission_0", R.layout.dialog_cupcake_permission);
        layoutBindings.put("layout/dialog_exit_0", R.layout.dialog_exit);
        // The "_1" belongs to the layout name dialog_exit_1, not to the suffix. This key, the one
        // above and dialog_exit_new are therefore three separate entries.
        layoutBindings.put("layout/dialog_exit_1_0", R.layout.dialog_exit_1);
        layoutBindings.put("layout/dialog_exit_new_0", R.layout.dialog_exit_new);
        layoutBindings.put("layout/dialog_oldlifetime_member_0", R.layout.dialog_oldlifetime_member);
        layoutBindings.put("layout/dialog_premium_equalizer_0", R.layout.dialog_premium_equalizer);
        layoutBindings.put("layout/dialog_premium_lifetime_0", R.layout.dialog_premium_lifetime);
        layoutBindings.put("layout/dialog_setting_rating_0", R.layout.dialog_setting_rating);
        layoutBindings.put("layout/dialog_video_delete_0", R.layout.dialog_video_delete);
        layoutBindings.put("layout/dialog_video_details_0", R.layout.dialog_video_details);
        layoutBindings.put("layout/dialog_video_option_0", R.layout.dialog_video_option);
        layoutBindings.put("layout/dialog_video_sorting_0", R.layout.dialog_video_sorting);
        // The key and the resource name share the spelling aduio. Renaming the layout means
        // changing both the string and the constant here.
        layoutBindings.put("layout/fragment_aduio_selection_0", R.layout.fragment_aduio_selection);
        layoutBindings.put("layout/fragment_all_videos_0", R.layout.fragment_all_videos);
        layoutBindings.put("layout/fragment_audio_folders_0", R.layout.fragment_audio_folders);
        layoutBindings.put("layout/fragment_choice_new_0", R.layout.fragment_choice_new);
        layoutBindings.put("layout/fragment_crop_0", R.layout.fragment_crop);
        layoutBindings.put("layout/fragment_customize_0", R.layout.fragment_customize);
        layoutBindings.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
        layoutBindings.put("layout/fragment_entrance_0", R.layout.fragment_entrance);
        // fragment_entrance and its choice, language, premium and start forms are five separate
        // keys, each mapped to its own id.
        layoutBindings.put("layout/fragment_entrance_choice_0", R.layout.fragment_entrance_choice);
        layoutBindings.put("layout/fragment_entrance_language_0", R.layout.fragment_entrance_language);
        layoutBindings.put("layout/fragment_entrance_premium_0", R.layout.fragment_entrance_premium);
        layoutBindings.put("layout/fragment_entrance_start_0", R.layout.fragment_entrance_start);
        layoutBindings.put("layout/fragment_equalizer_0", R.layout.fragment_equalizer);
        layoutBindings.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
        layoutBindings.put("layout/fragment_folder_videos_0", R.layout.fragment_folder_videos);
        layoutBindings.put("layout/fragment_folders_0", R.layout.fragment_folders);
        layoutBindings.put("layout/fragment_language_0", R.layout.fragment_language);
        layoutBindings.put("layout/fragment_policy_0", R.layout.fragment_policy);
        layoutBindings.put("layout/fragment_premium_0", R.layout.fragment_premium);
        layoutBindings.put("layout/fragment_premium_privacy_0", R.layout.fragment_premium_privacy);
        layoutBindings.put("layout/fragment_search_videos_0", R.layout.fragment_search_videos);
        layoutBindings.put("layout/fragment_slider_0", R.layout.fragment_slider);
        // Light variants are distinct layouts with their own keys; nothing in this map chooses
        // between a layout and its light form.
        layoutBindings.put("layout/fragment_slider_light_0", R.layout.fragment_slider_light);
        layoutBindings.put("layout/fragment_song_details_0", R.layout.fragment_song_details);
        layoutBindings.put("layout/fragment_theme_0", R.layout.fragment_theme);
        layoutBindings.put("layout/fragment_theme_preview_0", R.layout.fragment_theme_preview);
        layoutBindings.put("layout/fragment_video_details_0", R.layout.fragment_video_details);
        layoutBindings.put("layout/fragment_videos_0", R.layout.fragment_videos);
        layoutBindings.put("layout/item_add_playlist_0", R.layout.item_add_playlist);
        layoutBindings.put("layout/item_ads_0", R.layout.item_ads);
        layoutBindings.put("layout/item_ads_audio_0", R.layout.item_ads_audio);
        layoutBindings.put("layout/item_folders_audio_grid_0", R.layout.item_folders_audio_grid);
        layoutBindings.put("layout/item_folders_audio_list_0", R.layout.item_folders_audio_list);
        layoutBindings.put("layout/item_folders_grid_0", R.layout.item_folders_grid);
        layoutBindings.put("layout/item_folders_list_0", R.layout.item_folders_list);
        layoutBindings.put("layout/item_language_country_0", R.layout.item_language_country);
        layoutBindings.put("layout/item_premium_0", R.layout.item_premium);
        layoutBindings.put("layout/item_premium_feature_0", R.layout.item_premium_feature);
        layoutBindings.put("layout/item_premium_large_0", R.layout.item_premium_large);
        layoutBindings.put("layout/item_privacy_0", R.layout.item_privacy);
        layoutBindings.put("layout/item_sort_0", R.layout.item_sort);
        layoutBindings.put("layout/item_theme_recycler_view_0", R.layout.item_theme_recycler_view);
        layoutBindings.put("layout/item_videos_grid_0", R.layout.item_videos_grid);
        layoutBindings.put("layout/item_videos_list_0", R.layout.item_videos_list);
        layoutBindings.put("layout/loading_ad_banner_0", R.layout.loading_ad_banner);
        // A new layout needs its own put with the same naming pattern. A repeated key would
        // silently replace the earlier value, because put overwrites.
        layoutBindings.put("layout/loading_ad_exit_0", R.layout.loading_ad_exit);
    }
}

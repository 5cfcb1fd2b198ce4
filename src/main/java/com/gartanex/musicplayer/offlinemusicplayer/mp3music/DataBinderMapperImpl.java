/*
 * Maps Android layout resource IDs to data binding objects for the app's screens, dialogs and list
 * items. A static table turns each known layout ID into a case number from 1 to 63. getDataBinder
 * looks up that number and checks that the inflated root view carries the exact tag string
 * expected for that layout. It then either calls a binding constructor that takes only the view,
 * or wires the binding here: it maps the view tree into slots, clears child tags, attaches the
 * binding to the root and calls invalidateAll. getLayoutId resolves a layout name through a
 * separate shared map, and getDependencies hands back one additional mapper from the androidx data
 * binding library.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.DataBindingMapper;
import app.databinding.AddPlaylistItemBinding;
import app.databinding.AdPlaceholderBinding;
import app.databinding.AdsExitDialogBinding;
import app.databinding.AdsPlaceholderBinding;
import app.databinding.AllowAccessDialogBinding;
import app.databinding.AudioFoldersBinding;
import app.databinding.CakeVideoBinding;
import app.databinding.ChoiceBinding;
import app.databinding.ChoiceScreenBinding;
import app.databinding.CountryItemBinding;
import app.databinding.CropScreenBinding;
import app.databinding.DialogBindingImpl;
import app.databinding.EqualizerBinding;
import app.databinding.ExitDialogBinding;
import app.databinding.FeatureItemBindingImpl;
import app.databinding.FeedbackBinding;
import app.databinding.FolderItemBinding;
import app.databinding.FolderItemBinding2;
import app.databinding.FolderItemBinding3;
import app.databinding.FolderItemBinding4;
import app.databinding.FragmentBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.ImageItemBinding;
import app.databinding.LanguageScreenBinding;
import app.databinding.LifetimeDialogBinding;
import app.databinding.LightMainBindingImpl;
import app.databinding.MainActivityBinding;
import app.databinding.MainBinding;
import app.databinding.MainBindingImpl;
import app.databinding.MusicListBinding;
import app.databinding.NoAdsDialogBaseBinding;
import app.databinding.NoAdsDialogBinding;
import app.databinding.NoAdsSheetBaseBinding;
import app.databinding.NoAdsSheetBinding;
import app.databinding.PlanDetailsBinding;
import app.databinding.PremiumBinding2;
import app.databinding.PremiumDialogBinding2;
import app.databinding.PremiumItemBindingImpl;
import app.databinding.PremiumOfferBinding;
import app.databinding.PremiumPlanBindingImpl;
import app.databinding.PurchaseDialogBinding;
import app.databinding.RatingDialogBinding;
import app.databinding.RateDialogBinding;
import app.databinding.SearchBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SongDetailsBinding;
import app.databinding.SongSelectBinding;
import app.databinding.SortingBinding;
import app.databinding.SortingItemBinding;
import app.databinding.SortSheetBinding;
import app.databinding.SplashBinding;
import app.databinding.SplashBinding2;
import app.databinding.SplashBindingImpl;
import app.databinding.TermsBinding;
import app.databinding.ThemePreviewBinding;
import app.databinding.ToolbarBinding;
import app.databinding.VariantBinding;
import app.databinding.VideoDetailsBinding;
import app.databinding.VideoFoldersBinding;
import app.databinding.VideoItemBinding;
import app.databinding.VideoItemBindingImpl;
import app.databinding.VideoListBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.VideoRowBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import base.BinderMapper;
import base.Strings;
import base.ViewBinding;

/**
 * Overrides four BinderMapper hooks. Its only state is the static layoutIds table, which is filled
 * once when the class initialises and is shared by every instance, so calls on different instances
 * behave the same.
 */
public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Each key is an R.layout ID and each value is the case number that getDataBinder switches on.
     * SparseIntArray.get returns 0 for an absent key, so 0 is never used as a case number, and a
     * result of 0 or less means the layout is not handled here. The constructor argument 63 is
     * only the initial capacity and matches the 63 entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(63);

    static {
        // Numbers run from 1 to 63 with no gaps, in alphabetical order of the layout names.
        // Inserting a layout in the middle and renumbering would mean moving every affected case
        // in getDataBinder, because its switches are keyed on these numbers and not on the layout
        // IDs.
        layoutIds.put(R.layout.activity_entrance, 1);
        layoutIds.put(R.layout.activity_video_player, 2);
        layoutIds.put(R.layout.choice_content, 3);
        layoutIds.put(R.layout.choice_content_light, 4);
        layoutIds.put(R.layout.dialog_audio_sorting, 5);
        layoutIds.put(R.layout.dialog_cupcake_permission, 6);
        layoutIds.put(R.layout.dialog_exit, 7);
        layoutIds.put(R.layout.dialog_exit_1, 8);
        layoutIds.put(R.layout.dialog_exit_new, 9);
        layoutIds.put(R.layout.dialog_oldlifetime_member, 10);
        layoutIds.put(R.layout.dialog_premium_equalizer, 11);
        layoutIds.put(R.layout.dialog_premium_lifetime, 12);
        layoutIds.put(R.layout.dialog_setting_rating, 13);
        layoutIds.put(R.layout.dialog_video_delete, 14);
        layoutIds.put(R.layout.dialog_video_details, 15);
        layoutIds.put(R.layout.dialog_video_option, 16);
        layoutIds.put(R.layout.dialog_video_sorting, 17);
        // The layout name is spelled fragment_aduio_selection in both R.layout and the tag string
        // checked for case 18. The two spellings must stay identical, or the tag comparison fails.
        layoutIds.put(R.layout.fragment_aduio_selection, 18);
        layoutIds.put(R.layout.fragment_all_videos, 19);
        layoutIds.put(R.layout.fragment_audio_folders, 20);
        layoutIds.put(R.layout.fragment_choice_new, 21);
        layoutIds.put(R.layout.fragment_crop, 22);
        layoutIds.put(R.layout.fragment_customize, 23);
        layoutIds.put(R.layout.fragment_dashboard, 24);
        layoutIds.put(R.layout.fragment_entrance, 25);
        layoutIds.put(R.layout.fragment_entrance_choice, 26);
        layoutIds.put(R.layout.fragment_entrance_language, 27);
        layoutIds.put(R.layout.fragment_entrance_premium, 28);
        layoutIds.put(R.layout.fragment_entrance_start, 29);
        layoutIds.put(R.layout.fragment_equalizer, 30);
        layoutIds.put(R.layout.fragment_feedback, 31);
        layoutIds.put(R.layout.fragment_folder_videos, 32);
        layoutIds.put(R.layout.fragment_folders, 33);
        layoutIds.put(R.layout.fragment_language, 34);
        layoutIds.put(R.layout.fragment_policy, 35);
        layoutIds.put(R.layout.fragment_premium, 36);
        layoutIds.put(R.layout.fragment_premium_privacy, 37);
        layoutIds.put(R.layout.fragment_search_videos, 38);
        layoutIds.put(R.layout.fragment_slider, 39);
        layoutIds.put(R.layout.fragment_slider_light, 40);
        layoutIds.put(R.layout.fragment_song_details, 41);
        layoutIds.put(R.layout.fragment_theme, 42);
        layoutIds.put(R.layout.fragment_theme_preview, 43);
        layoutIds.put(R.layout.fragment_video_details, 44);
        layoutIds.put(R.layout.fragment_videos, 45);
        // Entries 46 to 50 are the last ones handled by the first numeric block of getDataBinder.
        // That block covers 1 to 50 and is the second switch in that method's source order.
        layoutIds.put(R.layout.item_add_playlist, 46);
        layoutIds.put(R.layout.item_ads, 47);
        layoutIds.put(R.layout.item_ads_audio, 48);
        layoutIds.put(R.layout.item_folders_audio_grid, 49);
        layoutIds.put(R.layout.item_folders_audio_list, 50);
        // From 51 onward (item_folders_grid) the numbers fall into bucket 1 of getDataBinder.
        // Those cases sit in the first switch of that method, which only runs when (index - 1) /
        // 50 equals 1.
        layoutIds.put(R.layout.item_folders_grid, 51);
        layoutIds.put(R.layout.item_folders_list, 52);
        layoutIds.put(R.layout.item_language_country, 53);
        layoutIds.put(R.layout.item_premium, 54);
        layoutIds.put(R.layout.item_premium_feature, 55);
        layoutIds.put(R.layout.item_premium_large, 56);
        layoutIds.put(R.layout.item_privacy, 57);
        layoutIds.put(R.layout.item_sort, 58);
        layoutIds.put(R.layout.item_theme_recycler_view, 59);
        layoutIds.put(R.layout.item_videos_grid, 60);
        layoutIds.put(R.layout.item_videos_list, 61);
        layoutIds.put(R.layout.loading_ad_banner, 62);
        // This is the last entry, 63. A 64th layout would need an entry here and a matching case
        // in the bucket-1 switch of getDataBinder; without the case, lookups for it return null
        // there instead of building a binding.
        layoutIds.put(R.layout.loading_ad_exit, 63);
    }

    /**
     * Returns a new one-element list on every call. The element is a new instance of the androidx
     * base-adapters DataBinderMapperImpl, which shares this class's simple name but lives in
     * another package, hence the fully qualified name.
     */
    @Override
    public final List getDependencies() {
        // A capacity of 1 fits the single element added below. The raw ArrayList type matches the
        // raw List return type of the override.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for layoutId around view, the root of an already inflated layout. It
     * returns null when layoutId is not in layoutIds. It throws RuntimeException when the root has
     * no tag, and IllegalArgumentException when the tag is not the exact string expected for that
     * layout. Every non-null result is a newly constructed binding object.
     */
    @Override
    public final ViewBinding getDataBinder(int layoutId, View view) {
        // layoutIds.get yields 0 for any ID not put in the static block, for example a layout this
        // class does not list. Such IDs reach the early return below.
        int index = layoutIds.get(layoutId);
        // This is checked before the tag, so a view from a layout this mapper does not list
        // returns null even when that view has no tag at all.
        if (index <= 0) {
            return null;
        }
        // Only the view's plain tag is read here. The keyed tag that later cases store under
        // R.id.dataBinding is a separate slot and does not affect this check.
        Object tag = view.getTag();
        // A root without a plain tag cannot be matched against any expected string, so the call
        // throws instead of returning null. Unknown layout IDs, by contrast, return null above.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layout indices are handled in blocks of 50
        int bucket = (index - 1) / 50;
        // Worked values: index 50 gives (50 - 1) / 50 = 0 and is handled by the switch after this
        // block; index 51 gives 50 / 50 = 1 and index 63 gives 62 / 50 = 1, so both are handled
        // inside this block. Because index is at least 1 by now and the table stops at 63, bucket
        // can only be 0 or 1.
        if (bucket != 0) {
            // Bucket 1 spans case numbers 51 to 100, but only 51 to 63 have cases. Any other
            // number leaves the switch and reaches the return null after it.
            if (bucket == 1) {
                switch (index) {
                    // Cases whose binding class takes only the view hand all further wiring to
                    // that constructor. The only work done here is the tag check before
                    // construction.
                    case 51:
                        // Each case compares the whole tag with equals, called on the literal so
                        // the known non-null tag is the argument. Any mismatch, including a
                        // different suffix, ends in the IllegalArgumentException below and never
                        // falls through to another case.
                        if ("layout/item_folders_grid_0".equals(tag)) {
                            return new FolderItemBinding4(view);
                        }
                        // The message is built by Strings.concat from the received tag and a fixed
                        // text naming the expected layout. Each of the 63 cases throws with its
                        // own layout name, so the message identifies both the layout and the tag
                        // actually found.
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_folders_grid is invalid. Received: "));
                    case 52:
                        if ("layout/item_folders_list_0".equals(tag)) {
                            return new FolderItemBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_folders_list is invalid. Received: "));
                    case 53:
                        if ("layout/item_language_country_0".equals(tag)) {
                            // The second argument to mapBindings is the slot count. The casts
                            // below read slots 0 to 3, and a widget of a different type in any
                            // slot makes its cast throw ClassCastException. No include or ID table
                            // is passed here, where many cases in the other block pass the binding
                            // class's ID table.
                            Object[] mapped53 = ViewBinding.mapBindings(view, 4, null, null);
                            ConstraintLayout constraintLayout = (ConstraintLayout) mapped53[0];
                            ImageView imageView = (ImageView) mapped53[1];
                            ImageView imageView2 = (ImageView) mapped53[3];
                            TextView textView = (TextView) mapped53[2];
                            // Slot order and constructor order differ: slot 3 goes in as the
                            // second ImageView and slot 2 as the TextView. The constructor
                            // argument positions, not the slot numbers, decide which field each
                            // view ends up in.
                            CountryItemBinding countryItemBinding = new CountryItemBinding(null, view, constraintLayout, imageView, imageView2, textView);
                            // -1L sets all 64 bits of the flag word before invalidateAll runs. The
                            // field is called mDirtyFlags in some binding classes and dirtyFlags
                            // in others, so the name has to match the class being built.
                            countryItemBinding.mDirtyFlags = -1L;
                            // Clears the plain tag of each view the binding holds, one line per
                            // field. The keyed R.id.dataBinding tag set on the root next is a
                            // separate slot and is not touched.
                            countryItemBinding.layout.setTag(null);
                            countryItemBinding.flagImage.setTag(null);
                            countryItemBinding.checkImage.setTag(null);
                            countryItemBinding.nameText.setTag(null);
                            // Attaches the binding to the root under the R.id.dataBinding key.
                            // Other cases go through the binding's setRootTag instead. Either way
                            // the step comes before invalidateAll.
                            view.setTag(R.id.dataBinding, countryItemBinding);
                            // Runs last, after the flag word, cleared tags and root registration
                            // are in place. The object returned is the same one just stored on the
                            // root.
                            countryItemBinding.invalidateAll();
                            return countryItemBinding;
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_language_country is invalid. Received: "));
                    case 54:
                        if ("layout/item_premium_0".equals(tag)) {
                            return new PremiumItemBindingImpl(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_premium is invalid. Received: "));
                    case 55:
                        if ("layout/item_premium_feature_0".equals(tag)) {
                            // This is a single-slot layout: slot 0 is read directly from the
                            // returned array and cast to TextView, and it is the only view the
                            // binding receives.
                            TextView textView2 = (TextView) ViewBinding.mapBindings(view, 1, null, null)[0];
                            FeatureItemBindingImpl featureItemBindingImpl = new FeatureItemBindingImpl(null, view, textView2);
                            // Follows the same order as case 53: set all flag bits, clear the held
                            // view's tag, store the binding on the root under the key, then
                            // invalidate.
                            featureItemBindingImpl.dirtyFlags = -1L;
                            featureItemBindingImpl.featureText.setTag(null);
                            view.setTag(R.id.dataBinding, featureItemBindingImpl);
                            featureItemBindingImpl.invalidateAll();
                            return featureItemBindingImpl;
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_premium_feature is invalid. Received: "));
                    case 56:
                        if ("layout/item_premium_large_0".equals(tag)) {
                            return new PremiumOfferBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_premium_large is invalid. Received: "));
                    case 57:
                        if ("layout/item_privacy_0".equals(tag)) {
                            return new SingleTextBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_privacy is invalid. Received: "));
                    case 58:
                        if ("layout/item_sort_0".equals(tag)) {
                            return new SortingItemBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_sort is invalid. Received: "));
                    case 59:
                        if ("layout/item_theme_recycler_view_0".equals(tag)) {
                            return new ImageItemBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_theme_recycler_view is invalid. Received: "));
                    case 60:
                        if ("layout/item_videos_grid_0".equals(tag)) {
                            return new VideoItemBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_videos_grid is invalid. Received: "));
                    case 61:
                        if ("layout/item_videos_list_0".equals(tag)) {
                            return new VideoRowBinding(view);
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_videos_list is invalid. Received: "));
                    case 62:
                        if ("layout/loading_ad_banner_0".equals(tag)) {
                            // Slot 0 is the root LinearLayout. It is not passed to the binding, so
                            // its tag is cleared straight from the mapped array a few lines below.
                            Object[] mapped62 = ViewBinding.mapBindings(view, 1, null, null);
                            // The binding receives no child views. Its last two arguments are 0
                            // and 0 here, while case 63 builds the same VariantBinding class with
                            // 0 and 1, so the two loading-ad layouts differ in this method only by
                            // that final argument and their tag strings.
                            VariantBinding bannerBinding = new VariantBinding(null, view, 0, 0);
                            bannerBinding.dirtyFlags = -1L;
                            ((LinearLayout) mapped62[0]).setTag(null);
                            // Registers through the binding's own setRootTag, whereas case 53 sets
                            // the keyed tag directly. In both paths registration precedes
                            // invalidateAll.
                            bannerBinding.setRootTag(view);
                            bannerBinding.invalidateAll();
                            return bannerBinding;
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for loading_ad_banner is invalid. Received: "));
                    case 63:
                        if ("layout/loading_ad_exit_0".equals(tag)) {
                            Object[] mapped63 = ViewBinding.mapBindings(view, 1, null, null);
                            // Identical to case 62 except for the tag string, the error text and
                            // the final constructor argument, which is 1 here.
                            VariantBinding exitBinding = new VariantBinding(null, view, 0, 1);
                            exitBinding.dirtyFlags = -1L;
                            ((LinearLayout) mapped63[0]).setTag(null);
                            exitBinding.setRootTag(view);
                            exitBinding.invalidateAll();
                            return exitBinding;
                        }
                        throw new IllegalArgumentException(Strings.concat(tag, "The tag for loading_ad_exit is invalid. Received: "));
                }
            }
            // Every case 51 to 63 above either returns or throws, so this line is reached only for
            // a bucket-1 number without a case, or a bucket above 1.
            return null;
        }
        // Bucket 0 covers case numbers 1 to 50, and every one of them has a case below.
        switch (index) {
            case 1:
                if ("layout/activity_entrance_0".equals(tag)) {
                    Object layoutTable1 = FragmentBindingImpl.VIEW_IDS;
                    // Two slots: 0 is the root ConstraintLayout and 1 is the fragment container
                    // FrameLayout. The binding class's VIEW_IDS table is passed as the fourth
                    // argument, where case 53 passes null.
                    Object[] mapped1 = ViewBinding.mapBindings(view, 2, null, FragmentBindingImpl.VIEW_IDS);
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapped1[0];
                    FrameLayout frameLayout = (FrameLayout) mapped1[1];
                    // The constructor order is view, FrameLayout, ConstraintLayout, then null, so
                    // the container comes before the root here. Swapping them would not compile,
                    // because the parameter types differ.
                    FragmentBindingImpl fragmentBindingImpl = new FragmentBindingImpl(view, frameLayout, constraintLayout2, null);
                    fragmentBindingImpl.dirtyFlags = -1L;
                    fragmentBindingImpl.fragmentContainer.setTag(null);
                    fragmentBindingImpl.setRootTag(view);
                    fragmentBindingImpl.invalidateAll();
                    return fragmentBindingImpl;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for activity_entrance is invalid. Received: "));
            case 2:
                if ("layout/activity_video_player_0".equals(tag)) {
                    Object layoutTable2 = VideoPlayerBinding.sViewsWithIds;
                    // Eleven slots are mapped with VideoPlayerBinding's own table. The constructor
                    // takes slots 2, 7, 5, 0, 4, 1, 10, 6 and 3 in that order. Because slots 2, 5,
                    // 1 and 3 are all FrameLayouts, reordering those arguments would still compile
                    // but would put views into the wrong fields.
                    Object[] mapped2 = ViewBinding.mapBindings(view, 11, null, VideoPlayerBinding.sViewsWithIds);
                    FrameLayout frameLayout2 = (FrameLayout) mapped2[2];
                    ImageView imageView2 = (ImageView) mapped2[8];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapped2[7];
                    FrameLayout frameLayout3 = (FrameLayout) mapped2[5];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapped2[0];
                    VideoView videoView = (VideoView) mapped2[4];
                    FrameLayout frameLayout4 = (FrameLayout) mapped2[1];
                    TextView textView3 = (TextView) mapped2[9];
                    ProgressBar progressBar = (ProgressBar) mapped2[10];
                    PlayerView playerView = (PlayerView) mapped2[6];
                    FrameLayout frameLayout5 = (FrameLayout) mapped2[3];
                    VideoPlayerBinding videoPlayerBinding = new VideoPlayerBinding(null, view, frameLayout2, constraintLayout3, frameLayout3, constraintLayout4, videoView, frameLayout4, progressBar, playerView, frameLayout5);
                    videoPlayerBinding.mDirtyFlags = -1L;
                    // Clears the plain tag through the playerRoot field. It then registers via
                    // setRootTag and invalidates, the same order as the other mapped cases.
                    videoPlayerBinding.playerRoot.setTag(null);
                    videoPlayerBinding.setRootTag(view);
                    videoPlayerBinding.invalidateAll();
                    return videoPlayerBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for activity_video_player is invalid. Received: "));
            case 3:
                if ("layout/choice_content_0".equals(tag)) {
                    // Wiring for choice_content lives in the NoAdsDialogBinding constructor, which
                    // receives only the root view after the tag has matched.
                    return new NoAdsDialogBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for choice_content is invalid. Received: "));
            case 4:
                if ("layout/choice_content_light_0".equals(tag)) {
                    // choice_content_light gets a different binding class, NoAdsSheetBinding, than
                    // choice_content in case 3, so code holding one variant's binding cannot treat
                    // it as the other's type.
                    return new NoAdsSheetBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for choice_content_light is invalid. Received: "));
            case 5:
                if ("layout/dialog_audio_sorting_0".equals(tag)) {
                    // Audio sorting (case 5) and video sorting (case 17) are separate layouts with
                    // separate binding classes, SortingBinding and SortSheetBinding.
                    return new SortingBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_audio_sorting is invalid. Received: "));
            case 6:
                if ("layout/dialog_cupcake_permission_0".equals(tag)) {
                    return new AllowAccessDialogBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_cupcake_permission is invalid. Received: "));
            case 7:
                if ("layout/dialog_exit_0".equals(tag)) {
                    // dialog_exit, dialog_exit_1 and dialog_exit_new (cases 7 to 9) each check
                    // their own tag and produce their own binding class. A view inflated from one
                    // of them cannot pass the check of another.
                    return new RateDialogBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_exit is invalid. Received: "));
            case 8:
                if ("layout/dialog_exit_1_0".equals(tag)) {
                    Object layoutTable8 = AdsExitDialogBinding.viewIndexes;
                    // Eight slots are mapped with AdsExitDialogBinding.viewIndexes. The
                    // constructor takes the view, slot 7, slot 0 and a trailing null.
                    Object[] mapped8 = ViewBinding.mapBindings(view, 8, null, AdsExitDialogBinding.viewIndexes);
                    FrameLayout frameLayout19 = (FrameLayout) mapped8[7];
                    ImageView imageView30 = (ImageView) mapped8[1];
                    MaterialButton materialButton3 = (MaterialButton) mapped8[4];
                    MaterialButton materialButton4 = (MaterialButton) mapped8[6];
                    ConstraintLayout constraintLayout24 = (ConstraintLayout) mapped8[0];
                    ProgressBar progressBar4 = (ProgressBar) mapped8[5];
                    MaterialTextView materialTextView5 = (MaterialTextView) mapped8[3];
                    MaterialTextView materialTextView6 = (MaterialTextView) mapped8[2];
                    AdsExitDialogBinding adsExitDialogBinding = new AdsExitDialogBinding(view, frameLayout19, constraintLayout24, null);
                    adsExitDialogBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) adsExitDialogBinding.containerView).setTag(null);
                    adsExitDialogBinding.setRootTag(view);
                    adsExitDialogBinding.invalidateAll();
                    return adsExitDialogBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_exit_1 is invalid. Received: "));
            case 9:
                if ("layout/dialog_exit_new_0".equals(tag)) {
                    Object layoutTable9 = ExitDialogBinding.viewIndices;
                    // Fourteen slots are mapped with ExitDialogBinding.viewIndices. The
                    // constructor takes slots 13, 12, 11, 6, 0, 9, 8 and 3, in that order.
                    Object[] mapped9 = ViewBinding.mapBindings(view, 14, null, ExitDialogBinding.viewIndices);
                    FrameLayout frameLayout6 = (FrameLayout) mapped9[13];
                    TextView textView4 = (TextView) mapped9[12];
                    TextView textView5 = (TextView) mapped9[11];
                    ImageView imageView3 = (ImageView) mapped9[6];
                    ConstraintLayout constraintLayout5 = (ConstraintLayout) mapped9[7];
                    Guideline guideline = (Guideline) mapped9[2];
                    LinearLayout linearLayout = (LinearLayout) mapped9[10];
                    ConstraintLayout constraintLayout6 = (ConstraintLayout) mapped9[4];
                    ConstraintLayout constraintLayout7 = (ConstraintLayout) mapped9[0];
                    ConstraintLayout constraintLayout8 = (ConstraintLayout) mapped9[1];
                    TextView textView6 = (TextView) mapped9[9];
                    TextView textView7 = (TextView) mapped9[5];
                    TextView textView8 = (TextView) mapped9[8];
                    TextView textView9 = (TextView) mapped9[3];
                    ExitDialogBinding exitDialogBinding = new ExitDialogBinding(null, view, frameLayout6, textView4, textView5, imageView3, constraintLayout7, textView6, textView8, textView9);
                    exitDialogBinding.dirtyFlags = -1L;
                    exitDialogBinding.timerDialog.setTag(null);
                    // Stores the binding on the root under the R.id.dataBinding key directly, as
                    // case 53 does, instead of going through setRootTag.
                    view.setTag(R.id.dataBinding, exitDialogBinding);
                    exitDialogBinding.invalidateAll();
                    return exitDialogBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_exit_new is invalid. Received: "));
            case 10:
                if ("layout/dialog_oldlifetime_member_0".equals(tag)) {
                    Object layoutTable10 = PurchaseDialogBinding.viewIndices;
                    // Twelve slots are mapped. The root in slot 0 is a CardView, not a
                    // ConstraintLayout. The constructor takes slots 10, 0, 3, 9 and 8.
                    Object[] mapped10 = ViewBinding.mapBindings(view, 12, null, PurchaseDialogBinding.viewIndices);
                    TextView textView10 = (TextView) mapped10[10];
                    ImageView imageView4 = (ImageView) mapped10[1];
                    ImageView imageView5 = (ImageView) mapped10[2];
                    RelativeLayout relativeLayout = (RelativeLayout) mapped10[7];
                    CardView cardView = (CardView) mapped10[0];
                    LinearLayout linearLayout2 = (LinearLayout) mapped10[4];
                    TextView textView11 = (TextView) mapped10[3];
                    TextView textView12 = (TextView) mapped10[9];
                    LinearLayout linearLayout3 = (LinearLayout) mapped10[5];
                    TextView textView13 = (TextView) mapped10[8];
                    TextView textView14 = (TextView) mapped10[11];
                    LinearLayout linearLayout4 = (LinearLayout) mapped10[6];
                    PurchaseDialogBinding purchaseDialogBinding = new PurchaseDialogBinding(null, view, textView10, cardView, textView11, textView12, textView13);
                    purchaseDialogBinding.dirtyFlags = -1L;
                    ((CardView) purchaseDialogBinding.container).setTag(null);
                    view.setTag(R.id.dataBinding, purchaseDialogBinding);
                    purchaseDialogBinding.invalidateAll();
                    return purchaseDialogBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_oldlifetime_member is invalid. Received: "));
            case 11:
                if ("layout/dialog_premium_equalizer_0".equals(tag)) {
                    Object layoutTable11 = PremiumDialogBinding2.sViewsWithIds;
                    // Four slots: the constructor gets the AppCompatButtons from slots 3 and 2, in
                    // that order, and then the root LinearLayout from slot 0.
                    Object[] mapped11 = ViewBinding.mapBindings(view, 4, null, PremiumDialogBinding2.sViewsWithIds);
                    AppCompatButton appCompatButton = (AppCompatButton) mapped11[3];
                    AppCompatButton appCompatButton2 = (AppCompatButton) mapped11[2];
                    LinearLayout linearLayout5 = (LinearLayout) mapped11[0];
                    TextView textView15 = (TextView) mapped11[1];
                    PremiumDialogBinding2 premiumDialogBinding2 = new PremiumDialogBinding2(null, view, appCompatButton, appCompatButton2, linearLayout5);
                    premiumDialogBinding2.mDirtyFlags = -1L;
                    premiumDialogBinding2.buttonContainer.setTag(null);
                    view.setTag(R.id.dataBinding, premiumDialogBinding2);
                    premiumDialogBinding2.invalidateAll();
                    return premiumDialogBinding2;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_premium_equalizer is invalid. Received: "));
            case 12:
                if ("layout/dialog_premium_lifetime_0".equals(tag)) {
                    Object layoutTable12 = LifetimeDialogBinding.sViewsWithIds;
                    // Seven slots are mapped with LifetimeDialogBinding's table. The constructor
                    // takes just the slot-0 root ConstraintLayout.
                    Object[] mapped12 = ViewBinding.mapBindings(view, 7, null, LifetimeDialogBinding.sViewsWithIds);
                    ImageView imageView6 = (ImageView) mapped12[2];
                    TextView textView16 = (TextView) mapped12[6];
                    ConstraintLayout constraintLayout9 = (ConstraintLayout) mapped12[0];
                    ImageView imageView7 = (ImageView) mapped12[1];
                    TextView textView17 = (TextView) mapped12[3];
                    TextView textView18 = (TextView) mapped12[4];
                    TextView textView19 = (TextView) mapped12[5];
                    LifetimeDialogBinding lifetimeDialogBinding = new LifetimeDialogBinding(null, view, constraintLayout9);
                    lifetimeDialogBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) lifetimeDialogBinding.container).setTag(null);
                    view.setTag(R.id.dataBinding, lifetimeDialogBinding);
                    lifetimeDialogBinding.invalidateAll();
                    return lifetimeDialogBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_premium_lifetime is invalid. Received: "));
            case 13:
                if ("layout/dialog_setting_rating_0".equals(tag)) {
                    // The tag check runs before RatingDialogBinding is constructed, so a
                    // mismatched root never reaches that constructor.
                    return new RatingDialogBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_setting_rating is invalid. Received: "));
            case 14:
                if ("layout/dialog_video_delete_0".equals(tag)) {
                    Object layoutTable14 = DialogBindingImpl.VIEW_IDS;
                    // Six slots are mapped with DialogBindingImpl.VIEW_IDS. The constructor takes
                    // the two MaterialTextViews from slots 3 and 4, then the root ConstraintLayout
                    // from slot 0.
                    Object[] mapped14 = ViewBinding.mapBindings(view, 6, null, DialogBindingImpl.VIEW_IDS);
                    MaterialTextView materialTextView = (MaterialTextView) mapped14[3];
                    MaterialTextView materialTextView2 = (MaterialTextView) mapped14[4];
                    ConstraintLayout constraintLayout10 = (ConstraintLayout) mapped14[0];
                    Guideline guideline2 = (Guideline) mapped14[5];
                    ImageView imageView8 = (ImageView) mapped14[1];
                    TextView textView20 = (TextView) mapped14[2];
                    DialogBindingImpl dialogBindingImpl = new DialogBindingImpl(null, view, materialTextView, materialTextView2, constraintLayout10);
                    dialogBindingImpl.dirtyFlags = -1L;
                    dialogBindingImpl.dialogLayout.setTag(null);
                    view.setTag(R.id.dataBinding, dialogBindingImpl);
                    dialogBindingImpl.invalidateAll();
                    return dialogBindingImpl;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_video_delete is invalid. Received: "));
            case 15:
                if ("layout/dialog_video_details_0".equals(tag)) {
                    // No ID table is passed, as in case 53. All eight slots reach the constructor,
                    // in the order 0, 5, 4, 7, 1, 2, 3, 6.
                    Object[] mapped15 = ViewBinding.mapBindings(view, 8, null, null);
                    LinearLayout linearLayout6 = (LinearLayout) mapped15[0];
                    TextView textView21 = (TextView) mapped15[5];
                    TextView textView22 = (TextView) mapped15[4];
                    TextView textView23 = (TextView) mapped15[7];
                    TextView textView24 = (TextView) mapped15[1];
                    TextView textView25 = (TextView) mapped15[2];
                    TextView textView26 = (TextView) mapped15[3];
                    TextView textView27 = (TextView) mapped15[6];
                    PlanDetailsBinding planDetailsBinding = new PlanDetailsBinding(null, view, linearLayout6, textView21, textView22, textView23, textView24, textView25, textView26, textView27);
                    planDetailsBinding.dirtyFlags = -1L;
                    // Each of the eight views the binding holds has its plain tag cleared, one
                    // line per field, before the binding is stored on the root.
                    planDetailsBinding.layoutRoot.setTag(null);
                    planDetailsBinding.titleText.setTag(null);
                    planDetailsBinding.subtitleText.setTag(null);
                    planDetailsBinding.priceText.setTag(null);
                    planDetailsBinding.periodText.setTag(null);
                    planDetailsBinding.featureText.setTag(null);
                    planDetailsBinding.statusText.setTag(null);
                    planDetailsBinding.footerText.setTag(null);
                    view.setTag(R.id.dataBinding, planDetailsBinding);
                    planDetailsBinding.invalidateAll();
                    return planDetailsBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_video_details is invalid. Received: "));
            case 16:
                if ("layout/dialog_video_option_0".equals(tag)) {
                    // dialog_video_option maps to VideoItemBindingImpl, while item_videos_grid in
                    // case 60 maps to VideoItemBinding. The similar class names belong to
                    // different layouts.
                    return new VideoItemBindingImpl(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_video_option is invalid. Received: "));
            case 17:
                if ("layout/dialog_video_sorting_0".equals(tag)) {
                    return new SortSheetBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for dialog_video_sorting is invalid. Received: "));
            case 18:
                if ("layout/fragment_aduio_selection_0".equals(tag)) {
                    return new SongSelectBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_aduio_selection is invalid. Received: "));
            case 19:
                if ("layout/fragment_all_videos_0".equals(tag)) {
                    // fragment_all_videos maps to CakeVideoBinding. The tag string, not the
                    // binding class name, ties the case to its layout.
                    return new CakeVideoBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_all_videos is invalid. Received: "));
            case 20:
                if ("layout/fragment_audio_folders_0".equals(tag)) {
                    return new AudioFoldersBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_audio_folders is invalid. Received: "));
            case 21:
                if ("layout/fragment_choice_new_0".equals(tag)) {
                    return new ChoiceScreenBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_choice_new is invalid. Received: "));
            case 22:
                if ("layout/fragment_crop_0".equals(tag)) {
                    return new CropScreenBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_crop is invalid. Received: "));
            case 23:
                if ("layout/fragment_customize_0".equals(tag)) {
                    // fragment_customize maps to MainBinding, whereas fragment_slider in case 39
                    // maps to the separate class MainBindingImpl.
                    return new MainBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_customize is invalid. Received: "));
            case 24:
                if ("layout/fragment_dashboard_0".equals(tag)) {
                    return new HomeBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_dashboard is invalid. Received: "));
            case 25:
                if ("layout/fragment_entrance_0".equals(tag)) {
                    Object layoutTable25 = SplashBinding2.sViewsWithIds;
                    // Six slots are mapped with SplashBinding2's table. The constructor takes
                    // slots 5, 0, 2 and 4. The same six-slot shape is used in case 29, but that
                    // constructor does not take slot 2.
                    Object[] mapped25 = ViewBinding.mapBindings(view, 6, null, SplashBinding2.sViewsWithIds);
                    FrameLayout frameLayout7 = (FrameLayout) mapped25[5];
                    Guideline guideline3 = (Guideline) mapped25[1];
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapped25[3];
                    ConstraintLayout constraintLayout11 = (ConstraintLayout) mapped25[0];
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) mapped25[2];
                    TextView textView28 = (TextView) mapped25[4];
                    SplashBinding2 splashBinding2 = new SplashBinding2(null, view, frameLayout7, constraintLayout11, lottieAnimationView2, textView28);
                    splashBinding2.mDirtyFlags = -1L;
                    splashBinding2.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, splashBinding2);
                    splashBinding2.invalidateAll();
                    return splashBinding2;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_entrance is invalid. Received: "));
            case 26:
                if ("layout/fragment_entrance_choice_0".equals(tag)) {
                    Object layoutTable26 = ChoiceBinding.includedLayouts;
                    // Both an include table and an ID table are passed here. Because of the
                    // include table, slot 2 holds a nested NoAdsDialogBaseBinding rather than a
                    // view, and it is cast as such.
                    Object[] mapped26 = ViewBinding.mapBindings(view, 7, ChoiceBinding.includedLayouts, ChoiceBinding.sViewsWithIds);
                    FrameLayout frameLayout8 = (FrameLayout) mapped26[1];
                    Button button = (Button) mapped26[6];
                    Button button2 = (Button) mapped26[5];
                    Guideline guideline4 = (Guideline) mapped26[4];
                    NoAdsDialogBaseBinding noAdsDialogBaseBinding = (NoAdsDialogBaseBinding) mapped26[2];
                    ImageView imageView9 = (ImageView) mapped26[3];
                    // The constructor takes the slot-1 FrameLayout and the nested binding from
                    // slot 2. The root ConstraintLayout is handled separately below.
                    ChoiceBinding choiceBinding = new ChoiceBinding(null, view, frameLayout8, noAdsDialogBaseBinding);
                    choiceBinding.mDirtyFlags = -1L;
                    choiceBinding.framLay2.setTag(null);
                    // Reads the nested binding back from the field it was stored in. When that
                    // field is null, no contained binding is set and construction carries on.
                    ViewBinding includedChoice = (NoAdsDialogBaseBinding) choiceBinding.containerView;
                    if (includedChoice != null) {
                        // Links the nested binding to this one. This happens before the root tag
                        // is cleared and before invalidateAll.
                        choiceBinding.setContainedBinding(includedChoice);
                    }
                    ((ConstraintLayout) mapped26[0]).setTag(null);
                    choiceBinding.setRootTag(view);
                    choiceBinding.invalidateAll();
                    return choiceBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_entrance_choice is invalid. Received: "));
            case 27:
                if ("layout/fragment_entrance_language_0".equals(tag)) {
                    Object layoutTable27 = SplashBindingImpl.VIEW_IDS;
                    // Eight slots are mapped with SplashBindingImpl.VIEW_IDS. The constructor
                    // takes slots 7, 4, 6, 5 and 0.
                    Object[] mapped27 = ViewBinding.mapBindings(view, 8, null, SplashBindingImpl.VIEW_IDS);
                    FrameLayout frameLayout9 = (FrameLayout) mapped27[7];
                    TextView textView29 = (TextView) mapped27[4];
                    Guideline guideline5 = (Guideline) mapped27[6];
                    ImageView imageView10 = (ImageView) mapped27[1];
                    RecyclerView recyclerView = (RecyclerView) mapped27[5];
                    ConstraintLayout constraintLayout12 = (ConstraintLayout) mapped27[0];
                    TextView textView30 = (TextView) mapped27[3];
                    TextView textView31 = (TextView) mapped27[2];
                    // fragment_entrance_language builds SplashBindingImpl, a class separate from
                    // SplashBinding (case 29) and SplashBinding2 (case 25) despite the similar
                    // names.
                    SplashBindingImpl splashBindingImpl = new SplashBindingImpl(null, view, frameLayout9, textView29, guideline5, recyclerView, constraintLayout12);
                    splashBindingImpl.dirtyFlags = -1L;
                    splashBindingImpl.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, splashBindingImpl);
                    splashBindingImpl.invalidateAll();
                    return splashBindingImpl;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_entrance_language is invalid. Received: "));
            case 28:
                if ("layout/fragment_entrance_premium_0".equals(tag)) {
                    // PremiumPlanBindingImpl is handed only the root, after the
                    // fragment_entrance_premium tag has matched.
                    return new PremiumPlanBindingImpl(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_entrance_premium is invalid. Received: "));
            case 29:
                if ("layout/fragment_entrance_start_0".equals(tag)) {
                    Object layoutTable29 = SplashBinding.sViewsWithIds;
                    // Six slots are mapped with SplashBinding's table. The constructor takes slots
                    // 5, 0 and 4.
                    Object[] mapped29 = ViewBinding.mapBindings(view, 6, null, SplashBinding.sViewsWithIds);
                    FrameLayout frameLayout10 = (FrameLayout) mapped29[5];
                    Guideline guideline6 = (Guideline) mapped29[1];
                    LottieAnimationView lottieAnimationView3 = (LottieAnimationView) mapped29[3];
                    ConstraintLayout constraintLayout13 = (ConstraintLayout) mapped29[0];
                    LottieAnimationView lottieAnimationView4 = (LottieAnimationView) mapped29[2];
                    TextView textView32 = (TextView) mapped29[4];
                    SplashBinding splashBinding = new SplashBinding(null, view, frameLayout10, constraintLayout13, textView32);
                    splashBinding.mDirtyFlags = -1L;
                    splashBinding.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, splashBinding);
                    splashBinding.invalidateAll();
                    return splashBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_entrance_start is invalid. Received: "));
            case 30:
                if ("layout/fragment_equalizer_0".equals(tag)) {
                    // fragment_equalizer is bound entirely by the EqualizerBinding constructor
                    // once the tag matches.
                    return new EqualizerBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_equalizer is invalid. Received: "));
            case 31:
                if ("layout/fragment_feedback_0".equals(tag)) {
                    Object layoutTable31 = FeedbackBinding.sViewsWithIds;
                    // Sixteen slots, the largest count in this method. The constructor takes slots
                    // 1, 15, 5, 14 and 0, in that order.
                    Object[] mapped31 = ViewBinding.mapBindings(view, 16, null, FeedbackBinding.sViewsWithIds);
                    AppCompatImageView appCompatImageView = (AppCompatImageView) mapped31[1];
                    Button button3 = (Button) mapped31[15];
                    Chip chip = (Chip) mapped31[12];
                    ChipGroup chipGroup = (ChipGroup) mapped31[5];
                    Chip chip2 = (Chip) mapped31[6];
                    Chip chip3 = (Chip) mapped31[13];
                    Chip chip4 = (Chip) mapped31[8];
                    Chip chip5 = (Chip) mapped31[10];
                    Chip chip6 = (Chip) mapped31[11];
                    Chip chip7 = (Chip) mapped31[9];
                    Chip chip8 = (Chip) mapped31[7];
                    EditText editText = (EditText) mapped31[14];
                    ConstraintLayout constraintLayout14 = (ConstraintLayout) mapped31[0];
                    TextView textView33 = (TextView) mapped31[4];
                    TextView textView34 = (TextView) mapped31[3];
                    TextView textView35 = (TextView) mapped31[2];
                    FeedbackBinding feedbackBinding = new FeedbackBinding(null, view, appCompatImageView, button3, chipGroup, editText, constraintLayout14);
                    feedbackBinding.mDirtyFlags = -1L;
                    feedbackBinding.llSearch.setTag(null);
                    view.setTag(R.id.dataBinding, feedbackBinding);
                    feedbackBinding.invalidateAll();
                    return feedbackBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_feedback is invalid. Received: "));
            case 32:
                if ("layout/fragment_folder_videos_0".equals(tag)) {
                    // fragment_folder_videos maps to VideoListBinding, while fragment_folders in
                    // case 33 maps to VideoFoldersBinding.
                    return new VideoListBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_folder_videos is invalid. Received: "));
            case 33:
                if ("layout/fragment_folders_0".equals(tag)) {
                    Object layoutTable33 = VideoFoldersBinding.viewIndexes;
                    // Seven slots are mapped with VideoFoldersBinding.viewIndexes. The constructor
                    // takes slots 3, 2, 5, 4, 1 and 6, leaving out the root in slot 0.
                    Object[] mapped33 = ViewBinding.mapBindings(view, 7, null, VideoFoldersBinding.viewIndexes);
                    Group group2 = (Group) mapped33[3];
                    ImageView imageView11 = (ImageView) mapped33[2];
                    ProgressBar progressBar2 = (ProgressBar) mapped33[5];
                    RecyclerView recyclerView2 = (RecyclerView) mapped33[4];
                    TextView textView36 = (TextView) mapped33[1];
                    TextView textView37 = (TextView) mapped33[6];
                    VideoFoldersBinding videoFoldersBinding = new VideoFoldersBinding(null, view, group2, imageView11, progressBar2, recyclerView2, textView36, textView37);
                    videoFoldersBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped33[0]).setTag(null);
                    videoFoldersBinding.setRootTag(view);
                    videoFoldersBinding.invalidateAll();
                    return videoFoldersBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_folders is invalid. Received: "));
            case 34:
                if ("layout/fragment_language_0".equals(tag)) {
                    Object layoutTable34 = LanguageScreenBinding.viewIndexes;
                    // Six slots are mapped with LanguageScreenBinding.viewIndexes. The constructor
                    // takes slots 4, 5 and 0.
                    Object[] mapped34 = ViewBinding.mapBindings(view, 6, null, LanguageScreenBinding.viewIndexes);
                    TextView textView38 = (TextView) mapped34[4];
                    ImageView imageView12 = (ImageView) mapped34[1];
                    RecyclerView recyclerView3 = (RecyclerView) mapped34[5];
                    ConstraintLayout constraintLayout15 = (ConstraintLayout) mapped34[0];
                    TextView textView39 = (TextView) mapped34[3];
                    TextView textView40 = (TextView) mapped34[2];
                    LanguageScreenBinding languageScreenBinding = new LanguageScreenBinding(null, view, textView38, recyclerView3, constraintLayout15);
                    languageScreenBinding.dirtyFlags = -1L;
                    languageScreenBinding.containerView.setTag(null);
                    view.setTag(R.id.dataBinding, languageScreenBinding);
                    languageScreenBinding.invalidateAll();
                    return languageScreenBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_language is invalid. Received: "));
            case 35:
                if ("layout/fragment_policy_0".equals(tag)) {
                    // fragment_policy maps to ToolbarBinding, built from the root alone.
                    return new ToolbarBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_policy is invalid. Received: "));
            case 36:
                if ("layout/fragment_premium_0".equals(tag)) {
                    // fragment_premium maps to PremiumBinding2, while fragment_entrance_premium in
                    // case 28 uses PremiumPlanBindingImpl.
                    return new PremiumBinding2(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_premium is invalid. Received: "));
            case 37:
                if ("layout/fragment_premium_privacy_0".equals(tag)) {
                    Object layoutTable37 = TermsBinding.sViewsWithIds;
                    // Six slots are mapped with TermsBinding's table. The constructor takes slots
                    // 1, 0 and 5.
                    Object[] mapped37 = ViewBinding.mapBindings(view, 6, null, TermsBinding.sViewsWithIds);
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) mapped37[1];
                    ConstraintLayout constraintLayout16 = (ConstraintLayout) mapped37[0];
                    RecyclerView recyclerView4 = (RecyclerView) mapped37[5];
                    TextView textView41 = (TextView) mapped37[4];
                    TextView textView42 = (TextView) mapped37[3];
                    TextView textView43 = (TextView) mapped37[2];
                    TermsBinding termsBinding = new TermsBinding(null, view, appCompatImageView2, constraintLayout16, recyclerView4);
                    termsBinding.mDirtyFlags = -1L;
                    termsBinding.container.setTag(null);
                    view.setTag(R.id.dataBinding, termsBinding);
                    termsBinding.invalidateAll();
                    return termsBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_premium_privacy is invalid. Received: "));
            case 38:
                if ("layout/fragment_search_videos_0".equals(tag)) {
                    Object layoutTable38 = SearchBinding.sViewsWithIds;
                    // Eleven slots are mapped with SearchBinding's table. The constructor takes
                    // slots 2, 8, 6, 9, 5, 1, 10 and 7. The root in slot 0 is cleared from the
                    // array below.
                    Object[] mapped38 = ViewBinding.mapBindings(view, 11, null, SearchBinding.sViewsWithIds);
                    MaterialButton materialButton = (MaterialButton) mapped38[2];
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) mapped38[8];
                    FrameLayout frameLayout11 = (FrameLayout) mapped38[6];
                    ConstraintLayout constraintLayout17 = (ConstraintLayout) mapped38[3];
                    RecyclerView recyclerView5 = (RecyclerView) mapped38[9];
                    ImageView imageView13 = (ImageView) mapped38[4];
                    TextInputEditText textInputEditText = (TextInputEditText) mapped38[5];
                    ConstraintLayout constraintLayout18 = (ConstraintLayout) mapped38[1];
                    TextView textView44 = (TextView) mapped38[10];
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) mapped38[7];
                    SearchBinding searchBinding = new SearchBinding(null, view, materialButton, appCompatImageView3, frameLayout11, recyclerView5, textInputEditText, constraintLayout18, textView44, appCompatImageView4);
                    searchBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapped38[0]).setTag(null);
                    searchBinding.setRootTag(view);
                    searchBinding.invalidateAll();
                    return searchBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_search_videos is invalid. Received: "));
            case 39:
                if ("layout/fragment_slider_0".equals(tag)) {
                    Object layoutTable39 = MainBindingImpl.INCLUDES;
                    // Fourteen slots are mapped using MainBindingImpl's include and ID tables. As
                    // in case 26, slot 2 is a nested NoAdsDialogBaseBinding rather than a view.
                    Object[] mapped39 = ViewBinding.mapBindings(view, 14, MainBindingImpl.INCLUDES, MainBindingImpl.VIEW_IDS);
                    FrameLayout frameLayout12 = (FrameLayout) mapped39[1];
                    LinearLayout linearLayout7 = (LinearLayout) mapped39[11];
                    LinearLayout linearLayout8 = (LinearLayout) mapped39[10];
                    ImageView imageView14 = (ImageView) mapped39[5];
                    ImageView imageView15 = (ImageView) mapped39[6];
                    ImageView imageView16 = (ImageView) mapped39[7];
                    ImageView imageView17 = (ImageView) mapped39[8];
                    LinearLayout linearLayout9 = (LinearLayout) mapped39[4];
                    Guideline guideline7 = (Guideline) mapped39[12];
                    NoAdsDialogBaseBinding noAdsDialogBaseBinding2 = (NoAdsDialogBaseBinding) mapped39[2];
                    ConstraintLayout constraintLayout19 = (ConstraintLayout) mapped39[9];
                    FrameLayout frameLayout13 = (FrameLayout) mapped39[13];
                    ViewPager2 viewPager2 = (ViewPager2) mapped39[3];
                    // The constructor takes slots 1, 11, 10, 5, 6, 7, 8, 2, 9, 13 and 3. The four
                    // ImageViews from slots 5 to 8 share a type, so their order matters beyond
                    // what the compiler checks.
                    MainBindingImpl mainBindingImpl = new MainBindingImpl(null, view, frameLayout12, linearLayout7, linearLayout8, imageView14, imageView15, imageView16, imageView17, noAdsDialogBaseBinding2, constraintLayout19, frameLayout13, viewPager2);
                    mainBindingImpl.dirtyFlags = -1L;
                    mainBindingImpl.adContainer.setTag(null);
                    // Reads the nested binding back through choiceContent. setContainedBinding
                    // runs only when it is non-null, before the root tag is cleared.
                    ViewBinding includedSlider = mainBindingImpl.choiceContent;
                    if (includedSlider != null) {
                        mainBindingImpl.setContainedBinding(includedSlider);
                    }
                    ((ConstraintLayout) mapped39[0]).setTag(null);
                    mainBindingImpl.setRootTag(view);
                    mainBindingImpl.invalidateAll();
                    return mainBindingImpl;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_slider is invalid. Received: "));
            case 40:
                if ("layout/fragment_slider_light_0".equals(tag)) {
                    Object layoutTable40 = LightMainBindingImpl.INCLUDES;
                    // Mirrors case 39 slot for slot, using LightMainBindingImpl's tables and
                    // class. Slot 2 holds a NoAdsSheetBaseBinding instead of a
                    // NoAdsDialogBaseBinding.
                    Object[] mapped40 = ViewBinding.mapBindings(view, 14, LightMainBindingImpl.INCLUDES, LightMainBindingImpl.VIEW_IDS);
                    FrameLayout frameLayout14 = (FrameLayout) mapped40[1];
                    LinearLayout linearLayout10 = (LinearLayout) mapped40[11];
                    LinearLayout linearLayout11 = (LinearLayout) mapped40[10];
                    ImageView imageView18 = (ImageView) mapped40[5];
                    ImageView imageView19 = (ImageView) mapped40[6];
                    ImageView imageView20 = (ImageView) mapped40[7];
                    ImageView imageView21 = (ImageView) mapped40[8];
                    LinearLayout linearLayout12 = (LinearLayout) mapped40[4];
                    Guideline guideline8 = (Guideline) mapped40[12];
                    NoAdsSheetBaseBinding noAdsSheetBaseBinding = (NoAdsSheetBaseBinding) mapped40[2];
                    ConstraintLayout constraintLayout20 = (ConstraintLayout) mapped40[9];
                    FrameLayout frameLayout15 = (FrameLayout) mapped40[13];
                    ViewPager2 viewPager22 = (ViewPager2) mapped40[3];
                    LightMainBindingImpl lightMainBindingImpl = new LightMainBindingImpl(null, view, frameLayout14, linearLayout10, linearLayout11, imageView18, imageView19, imageView20, imageView21, noAdsSheetBaseBinding, constraintLayout20, frameLayout15, viewPager22);
                    lightMainBindingImpl.dirtyFlags = -1L;
                    lightMainBindingImpl.adContainer.setTag(null);
                    // Same null-guarded nested-binding step as case 39, applied to the light
                    // variant's choiceContent.
                    ViewBinding includedLightSlider = lightMainBindingImpl.choiceContent;
                    if (includedLightSlider != null) {
                        lightMainBindingImpl.setContainedBinding(includedLightSlider);
                    }
                    ((ConstraintLayout) mapped40[0]).setTag(null);
                    lightMainBindingImpl.setRootTag(view);
                    lightMainBindingImpl.invalidateAll();
                    return lightMainBindingImpl;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_slider_light is invalid. Received: "));
            case 41:
                if ("layout/fragment_song_details_0".equals(tag)) {
                    Object layoutTable41 = SongDetailsBinding.sViewsWithIds;
                    // Ten slots are mapped with SongDetailsBinding's table. The root in slot 0 is
                    // a ScrollView. The constructor takes slots 6, 1, 3, 4, 8, 5, 2 and 9.
                    Object[] mapped41 = ViewBinding.mapBindings(view, 10, null, SongDetailsBinding.sViewsWithIds);
                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) mapped41[6];
                    ImageView imageView22 = (ImageView) mapped41[1];
                    TextView textView45 = (TextView) mapped41[3];
                    TextView textView46 = (TextView) mapped41[4];
                    TextView textView47 = (TextView) mapped41[8];
                    TextView textView48 = (TextView) mapped41[5];
                    TextView textView49 = (TextView) mapped41[2];
                    TextView textView50 = (TextView) mapped41[9];
                    TextView textView51 = (TextView) mapped41[7];
                    SongDetailsBinding songDetailsBinding = new SongDetailsBinding(null, view, appCompatImageView5, imageView22, textView45, textView46, textView47, textView48, textView49, textView50);
                    songDetailsBinding.mDirtyFlags = -1L;
                    // Tags are cleared on the cover image, the root ScrollView taken from the
                    // array, and four text fields, before setRootTag and invalidateAll.
                    songDetailsBinding.coverImage.setTag(null);
                    ((ScrollView) mapped41[0]).setTag(null);
                    songDetailsBinding.titleText.setTag(null);
                    songDetailsBinding.artistText.setTag(null);
                    songDetailsBinding.albumText.setTag(null);
                    songDetailsBinding.pathText.setTag(null);
                    songDetailsBinding.setRootTag(view);
                    songDetailsBinding.invalidateAll();
                    return songDetailsBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_song_details is invalid. Received: "));
            case 42:
                if ("layout/fragment_theme_0".equals(tag)) {
                    Object layoutTable42 = MusicListBinding.sViewsWithIds;
                    // Six slots are mapped with MusicListBinding's table. The constructor takes
                    // only the ProgressBar from slot 5 and the RecyclerView from slot 4.
                    Object[] mapped42 = ViewBinding.mapBindings(view, 6, null, MusicListBinding.sViewsWithIds);
                    MaterialTextView materialTextView3 = (MaterialTextView) mapped42[3];
                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) mapped42[2];
                    ProgressBar progressBar3 = (ProgressBar) mapped42[5];
                    RecyclerView recyclerView6 = (RecyclerView) mapped42[4];
                    MaterialToolbar materialToolbar = (MaterialToolbar) mapped42[1];
                    MusicListBinding musicListBinding = new MusicListBinding(null, view, progressBar3, recyclerView6);
                    musicListBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapped42[0]).setTag(null);
                    musicListBinding.setRootTag(view);
                    musicListBinding.invalidateAll();
                    return musicListBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_theme is invalid. Received: "));
            case 43:
                if ("layout/fragment_theme_preview_0".equals(tag)) {
                    Object layoutTable43 = ThemePreviewBinding.sViewsWithIds;
                    // Nine slots are mapped with ThemePreviewBinding's table. The constructor
                    // takes slots 1, 8, 5, 2, 3 and 7.
                    Object[] mapped43 = ViewBinding.mapBindings(view, 9, null, ThemePreviewBinding.sViewsWithIds);
                    FrameLayout frameLayout16 = (FrameLayout) mapped43[1];
                    MaterialButton materialButton2 = (MaterialButton) mapped43[8];
                    AppCompatImageView appCompatImageView7 = (AppCompatImageView) mapped43[5];
                    ImageView imageView23 = (ImageView) mapped43[2];
                    ImageView imageView24 = (ImageView) mapped43[3];
                    ConstraintLayout constraintLayout21 = (ConstraintLayout) mapped43[4];
                    TextView textView52 = (TextView) mapped43[6];
                    ViewPager2 viewPager23 = (ViewPager2) mapped43[7];
                    ThemePreviewBinding themePreviewBinding = new ThemePreviewBinding(null, view, frameLayout16, materialButton2, appCompatImageView7, imageView23, imageView24, viewPager23);
                    themePreviewBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapped43[0]).setTag(null);
                    themePreviewBinding.setRootTag(view);
                    themePreviewBinding.invalidateAll();
                    return themePreviewBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_theme_preview is invalid. Received: "));
            case 44:
                if ("layout/fragment_video_details_0".equals(tag)) {
                    // fragment_video_details maps to VideoDetailsBinding, whereas
                    // dialog_video_details in case 15 maps to PlanDetailsBinding.
                    return new VideoDetailsBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_video_details is invalid. Received: "));
            case 45:
                if ("layout/fragment_videos_0".equals(tag)) {
                    Object layoutTable45 = MainActivityBinding.viewIndexes;
                    // Fourteen slots are mapped with MainActivityBinding.viewIndexes. Slot 8 is an
                    // androidx.viewpager ViewPager, not the ViewPager2 used in cases 39, 40 and
                    // 43. The constructor takes slots 6, 5, 10, 9, 13, 7 and 8.
                    Object[] mapped45 = ViewBinding.mapBindings(view, 14, null, MainActivityBinding.viewIndexes);
                    AppBarLayout appBarLayout = (AppBarLayout) mapped45[1];
                    MaterialTextView materialTextView4 = (MaterialTextView) mapped45[4];
                    AppCompatImageView appCompatImageView8 = (AppCompatImageView) mapped45[6];
                    AppCompatImageView appCompatImageView9 = (AppCompatImageView) mapped45[5];
                    ImageView imageView25 = (ImageView) mapped45[10];
                    ImageView imageView26 = (ImageView) mapped45[11];
                    AppCompatImageView appCompatImageView10 = (AppCompatImageView) mapped45[3];
                    TextView textView53 = (TextView) mapped45[12];
                    RelativeLayout relativeLayout2 = (RelativeLayout) mapped45[9];
                    TextView textView54 = (TextView) mapped45[13];
                    TabLayout tabLayout = (TabLayout) mapped45[7];
                    MaterialToolbar materialToolbar2 = (MaterialToolbar) mapped45[2];
                    ViewPager viewPager3 = (ViewPager) mapped45[8];
                    MainActivityBinding mainActivityBinding = new MainActivityBinding(null, view, appCompatImageView8, appCompatImageView9, imageView25, relativeLayout2, textView54, tabLayout, viewPager3);
                    mainActivityBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped45[0]).setTag(null);
                    mainActivityBinding.setRootTag(view);
                    mainActivityBinding.invalidateAll();
                    return mainActivityBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_videos is invalid. Received: "));
            case 46:
                if ("layout/item_add_playlist_0".equals(tag)) {
                    return new AddPlaylistItemBinding(view);
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_add_playlist is invalid. Received: "));
            case 47:
                if ("layout/item_ads_0".equals(tag)) {
                    Object layoutTable47 = AdPlaceholderBinding.viewIndices;
                    // Two slots: the root RelativeLayout in slot 0 and the FrameLayout in slot 1,
                    // which is the only view the binding receives.
                    Object[] mapped47 = ViewBinding.mapBindings(view, 2, null, AdPlaceholderBinding.viewIndices);
                    FrameLayout frameLayout17 = (FrameLayout) mapped47[1];
                    AdPlaceholderBinding adPlaceholderBinding = new AdPlaceholderBinding(null, view, frameLayout17);
                    adPlaceholderBinding.dirtyFlags = -1L;
                    ((RelativeLayout) mapped47[0]).setTag(null);
                    adPlaceholderBinding.setRootTag(view);
                    adPlaceholderBinding.invalidateAll();
                    return adPlaceholderBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_ads is invalid. Received: "));
            case 48:
                if ("layout/item_ads_audio_0".equals(tag)) {
                    Object layoutTable48 = AdsPlaceholderBinding.viewIndexes;
                    // Has the same two-slot shape as case 47, but uses its own index table and a
                    // separate binding class, AdsPlaceholderBinding.
                    Object[] mapped48 = ViewBinding.mapBindings(view, 2, null, AdsPlaceholderBinding.viewIndexes);
                    FrameLayout frameLayout18 = (FrameLayout) mapped48[1];
                    AdsPlaceholderBinding adsPlaceholderBinding = new AdsPlaceholderBinding(null, view, frameLayout18);
                    adsPlaceholderBinding.dirtyFlags = -1L;
                    ((RelativeLayout) mapped48[0]).setTag(null);
                    adsPlaceholderBinding.setRootTag(view);
                    adsPlaceholderBinding.invalidateAll();
                    return adsPlaceholderBinding;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_ads_audio is invalid. Received: "));
            case 49:
                if ("layout/item_folders_audio_grid_0".equals(tag)) {
                    Object layoutTable49 = FolderItemBinding2.viewIndices;
                    // Four slots are mapped with FolderItemBinding2.viewIndices. The constructor
                    // takes slots 0, 3 and 2, so the TextView from slot 3 comes first.
                    Object[] mapped49 = ViewBinding.mapBindings(view, 4, null, FolderItemBinding2.viewIndices);
                    ConstraintLayout constraintLayout22 = (ConstraintLayout) mapped49[0];
                    ImageView imageView27 = (ImageView) mapped49[1];
                    TextView textView55 = (TextView) mapped49[3];
                    TextView textView56 = (TextView) mapped49[2];
                    FolderItemBinding2 folderItemBinding2 = new FolderItemBinding2(null, view, constraintLayout22, textView55, textView56);
                    folderItemBinding2.dirtyFlags = -1L;
                    folderItemBinding2.itemLayout.setTag(null);
                    view.setTag(R.id.dataBinding, folderItemBinding2);
                    folderItemBinding2.invalidateAll();
                    return folderItemBinding2;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_folders_audio_grid is invalid. Received: "));
            case 50:
                if ("layout/item_folders_audio_list_0".equals(tag)) {
                    Object layoutTable50 = FolderItemBinding3.sViewsWithIds;
                    // Five slots are mapped with FolderItemBinding3's table. The constructor takes
                    // slots 0, 3 and 2, as in case 49. This is the last case of bucket 0.
                    Object[] mapped50 = ViewBinding.mapBindings(view, 5, null, FolderItemBinding3.sViewsWithIds);
                    ConstraintLayout constraintLayout23 = (ConstraintLayout) mapped50[0];
                    ImageView imageView28 = (ImageView) mapped50[1];
                    ImageView imageView29 = (ImageView) mapped50[4];
                    TextView textView57 = (TextView) mapped50[3];
                    TextView textView58 = (TextView) mapped50[2];
                    FolderItemBinding3 folderItemBinding3 = new FolderItemBinding3(null, view, constraintLayout23, textView57, textView58);
                    folderItemBinding3.mDirtyFlags = -1L;
                    folderItemBinding3.cardLayout.setTag(null);
                    view.setTag(R.id.dataBinding, folderItemBinding3);
                    folderItemBinding3.invalidateAll();
                    return folderItemBinding3;
                }
                throw new IllegalArgumentException(Strings.concat(tag, "The tag for item_folders_audio_list is invalid. Received: "));
            // Gives null for any number without a case. Every number from 1 to 50 in layoutIds has
            // a case above.
            default:
                return null;
        }
    }

    /**
     * This is the variant for an array of root views. It returns null when the array is empty,
     * when layoutId is not in layoutIds, or when the first view has a tag. It throws only when the
     * array is non-empty, the layout is known and the first view's tag is null. Only views[0] is
     * inspected, and no path here constructs a binding.
     */
    @Override
    public final ViewBinding getDataBinderForViews(View[] views, int layoutId) {
        // The || chain short-circuits left to right, so views[0] is read only after the length
        // check has shown the array is non-empty. A null array throws NullPointerException at
        // views.length.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Uses the same message as the missing-tag error in getDataBinder.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Turns a layout name into an ID through the shared DataBindingMapper.layoutBindings map, not
     * through layoutIds. It returns 0 when that map has no entry for str.
     */
    @Override
    public final int getLayoutId(String str) {
        // A null result passes the Integer cast, so a missing key reaches the null check. A stored
        // value of another type would throw ClassCastException here.
        Integer num = (Integer) DataBindingMapper.layoutBindings.get(str);
        if (num == null) {
            // 0 is the same value layoutIds.get yields for an unknown ID, so one "0 means not
            // found" rule covers both lookups.
            return 0;
        }
        // Unboxes the stored Integer and returns it as it is.
        return num.intValue();
    }
}

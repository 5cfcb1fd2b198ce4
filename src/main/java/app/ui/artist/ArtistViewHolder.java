/*
 * Row holder for artist lists. A tap on the row opens the artist details screen, passing the
 * artist id and animating a shared image into it. The optional menu view forwards its clicks to a
 * HolderClickListener built with the adapter, this holder and 1. The artist comes from the
 * adapter's dataSet and navigation goes through the adapter's fragment.
 */
package app.ui.artist;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist;

import kotlin.Pair;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;

import androidx.core.os.BundleKt;

import app.handlers.BaseMediaViewHolder;

import listeners.HolderClickListener;

import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

public final class ArtistViewHolder extends BaseMediaViewHolder {
    public final ArtistAdapter adapter;

    public ArtistViewHolder(ArtistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View menu = this.menu;
        // Rows whose layout has no menu view get no menu listener.
        if (menu != null) {
            menu.setOnClickListener(new HolderClickListener(adapter, this, 1));
        }

    }

    @Override
    public final void onClick(View view) {
        ArtistAdapter artistAdapter = this.adapter;
        // getLayoutPosition picks the artist drawn in this row, which can differ from the adapter
        // position while updates are pending.
        Artist artist = (Artist)artistAdapter.dataSet.get(this.getLayoutPosition());
        View sharedView = this.image;
        // With no image view the tap does nothing.
        if (sharedView != null) {
            Fragment fragment = artistAdapter.fragment;
            long artistId = artist.getId();
            FrameLayout container = this.imageContainer;
            // The image container becomes the shared element when present, so the whole frame
            // animates rather than the bare image.
            if (container != null) {
                sharedView = container;
            }

            NavController navController = NavHostFragment.findNavController(fragment);
            Pair[] args = new Pair[1];

            // Example: artist id 42 puts the Long 42 under extra_artist_id and tags the shared
            // view with the transition name "42"; the details screen needs the same name for the
            // animation to link up.
            Pair idPair = new Pair("extra_artist_id", artistId);
            args[0] = idPair;
            Bundle bundle = BundleKt.bundleOf(args);
            Pair[] sharedElements = new Pair[1];
            String transitionName = String.valueOf(artistId);

            sharedElements[0] = new Pair<>(sharedView, transitionName);
            navController.navigate(R.id.artistDetailsFragment, bundle, null, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(sharedElements));
            // Clears this fragment's reenter transition once navigation has been requested, so
            // coming back to the list runs no reenter animation.
            fragment.setReenterTransition(null);
        }

    }
}

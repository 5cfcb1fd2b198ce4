package listeners

import androidx.fragment.app.Fragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * The library view model of a BaseFragment screen. Every kind gives the activity's one instance,
 * so the tabs, sheets and dialogs of a screen share their lists.
 */
class FragmentLazyProvider(private val fragment: Fragment, private val kind: Int) : () -> FragmentViewModel {
    override fun invoke(): FragmentViewModel = fragment.getActivityViewModel()
}

package app.media.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameBaseBinding
import app.databinding.SortingItemBinding

/*
 * The video lists' row holders: each keeps the row's binding so a bind sets its values. A video
 * or folder row holds the grid or the list binding, so those holders take any binding.
 */

class VideoGridViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

class VideoViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

class FolderViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

class VideoAdsViewHolder(val binding: FrameBaseBinding) : RecyclerView.ViewHolder(binding.root)

class AdsViewHolder(val binding: FrameBaseBinding) : RecyclerView.ViewHolder(binding.root)

class SortViewHolder(val binding: SortingItemBinding) : RecyclerView.ViewHolder(binding.root)

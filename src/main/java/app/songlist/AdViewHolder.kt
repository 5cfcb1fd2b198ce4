package app.songlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdsContainerBaseBinding

/** The native ad row of a song list. */
class AdViewHolder(val binding: AdsContainerBaseBinding) : RecyclerView.ViewHolder(binding.root)

package shop.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerBinding

/**
 * Holds the binding so a recycled banner row rebinds without new lookups.
 */
class BannerViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)

package shop.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PackageBinding

/**
 * Keeps the binding so rebinding reuses views without repeated findViewById lookups.
 */
class PackageViewHolder(val binding: PackageBinding) : RecyclerView.ViewHolder(binding.root)

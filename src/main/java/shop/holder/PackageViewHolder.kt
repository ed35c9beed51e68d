/*
 * RecyclerView holder that keeps the binding of one shopping list row.
 */
package shop.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ShoppingListRowBinding

class PackageViewHolder(val binding: ShoppingListRowBinding) : RecyclerView.ViewHolder(binding.root)

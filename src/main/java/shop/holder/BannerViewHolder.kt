/*
 * RecyclerView holder that keeps the binding of one subscription list row.
 */
package shop.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ShoppingSubscriptionListRowBinding

class BannerViewHolder(val binding: ShoppingSubscriptionListRowBinding) : RecyclerView.ViewHolder(binding.root)

/*
 * Shows shop packages in a RecyclerView as two kinds of row, chosen by each package's type: coin
 * packs and subscription banners. getItemViewType maps the type to a view type, onCreateViewHolder
 * inflates and checks the matching layout, and onBindViewHolder fills it in. onBindViewHolder also
 * wires the buy button to a ShopItemSelectListener or SubscriptionItemSelectListener, which reach
 * back through listener. Before each observer attaches, the adapter measures every package's price
 * button to record the widest one, so context and inflater must be set first.
 */
package com.bs.doostino.app.activity.shop.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.PackageResponse
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R
import databinding.ShoppingListRowBinding
import databinding.ShoppingSubscriptionListRowBinding
import shop.holder.BannerViewHolder
import shop.holder.PackageClickListener
import shop.holder.PackageViewHolder
import listeners.ItemClickListener
import java.util.Locale

class ShoppingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in every bind and view type lookup; an empty list gives zero rows.
     */
    var packages: List<PackageResponse.Package> = ArrayList()
    var maxButtonWidth = 0
    /**
     * When a buy button is tapped this must be an AdminActionCallback whose kind is a
     * ShopActivity, since both select listeners cast it.
     */
    var listener: ItemListener? = null
    /**
     * context and inflater must be assigned before the adapter is attached to a RecyclerView,
     * because registerAdapterDataObserver uses them.
     */
    lateinit var context: Context
    lateinit var inflater: LayoutInflater
    /**
     * The constructor value is not read here; view types use ordinal, so SHOP is 0 and
     * SUBSCRIPTION is 1.
     */
    enum class ViewType(private val value: Int) {
        SHOP(1),
        SUBSCRIPTION(2)
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the package in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Any type other than "shop" or "subscription" gives INVALID_TYPE, and k then returns an
     * empty holder that shows nothing.
     */
    override fun getItemViewType(position: Int): Int {
        // RecyclerView.INVALID_TYPE is -1, so it never collides with the ordinals 0 and 1.
        return when (packages[position].type) {
            "shop" -> ViewType.SHOP.ordinal

            "subscription" -> ViewType.SUBSCRIPTION.ordinal

            else -> RecyclerView.INVALID_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val p = packages[i]

        // The branch follows the holder class made in onCreateViewHolder; the empty holder for
        // unknown types matches neither and stays blank.
        if (holder is PackageViewHolder) {
            // A fresh select listener and click listener are made on each bind, so a recycled
            // holder always buys the package it now shows.
            val shopItemSelectListener = ShopItemSelectListener(this)

            // coin count converted to talkers, rounded up when the fraction is above 0.4
            val score = p.count / 28f
            val scoreInt = score.toInt()

            // Worked example: count 70 gives score 2.5; the fraction 0.5 is above 0.4, so score2
            // is 3.5, and the subtitle shows 3 / 2 = 1 talker after integer division.
            val score2 = if (score - scoreInt > 0.4) score + 1 else score

            val binding = holder.binding
            val txtTitle = binding.txtTitle
            val coinCountFormat = holder.itemView.context.getString(R.string.coin_count_with_score)
            // Locale.ENGLISH keeps the formatted count in ASCII digits whatever the device locale.
            txtTitle.text = String.format(Locale.ENGLISH, coinCountFormat, p.count)
            val rootView = binding.rootView
            val txtSubTitle = binding.txtSubTitle
            // A non-empty description replaces the computed talker count.
            if (p.description.isEmpty()) {
                txtSubTitle.text = AppHelper.formatNumber(score2.toInt() / 2) + " " + rootView.context.getString(R.string.talker)
            } else {
                txtSubTitle.text = p.description
            }
            // btnBuy is not held by ShoppingListRowBinding, so it is looked up inside
            // paymentLayout on each bind; the cast throws if it is absent.
            val button = binding.paymentLayout.findViewById<View>(R.id.btnBuy) as Button
            // The shown price is price divided by ten, e.g. 50000 shows as 5000 with the toman
            // unit.
            button.text = AppHelper.formatNumberWithUnit(p.price / 10, " " + rootView.context.getString(R.string.toman))
            button.setOnClickListener(PackageClickListener(p, shopItemSelectListener))

        } else if (holder is BannerViewHolder) {
            val subscriptionItemSelectListener = SubscriptionItemSelectListener(this)

            val binding = holder.binding
            val btnBuy = binding.subbtnBuy
            btnBuy.text = "\u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9"
            val imgIcon = binding.imgIcon
            // The checks run in this order on the lowercased skuId and the first match wins, so
            // "Gold_View" gets the golden icon; anything else gets vip_card.
            if (p.skuId.lowercase(Locale.ROOT).contains("gold")) {
                imgIcon.setImageResource(R.drawable.golden)
            } else if (p.skuId.lowercase(Locale.ROOT).contains("view")) {
                imgIcon.setImageResource(R.drawable.viewer)
            } else if (p.skuId.lowercase(Locale.ROOT).contains("donate")) {
                imgIcon.setImageResource(R.drawable.donate)
                // Only donate packages replace the button label set above.
                btnBuy.text = "\u062d\u0645\u0627\u06cc\u062a \u06a9\u0646"
            } else {
                imgIcon.setImageResource(R.drawable.vip_card)
            }
            binding.txtsubSpecialTitle.text = p.title
            binding.txtsubSpecialDesc.text = p.description
            val itemView = holder.itemView
            binding.txtsubCost.text = AppHelper.formatNumberWithUnit(p.price / 10,
                    itemView.context.resources.getString(R.string.toman))
            // price before the discount, shown struck through
            val oldCost = AppHelper.formatNumberWithUnit((p.discount * p.price / 100 + p.price) / 10,
                    itemView.context.resources.getString(R.string.toman))
            val txtOldCost = binding.txtsubOldCost
            txtOldCost.text = oldCost
            // Hidden when the discount is zero or negative, though the text is still set.
            txtOldCost.visibility = if (p.discount > 0) View.VISIBLE else View.GONE
            // OR-ing the flag leaves it set once, so rebinding a recycled holder changes nothing.
            txtOldCost.paintFlags = txtOldCost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            btnBuy.setOnClickListener(ItemClickListener(subscriptionItemSelectListener, 1, p))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {

        // This local inflater shadows the field; the field is only used when measuring buttons.
        val inflater = LayoutInflater.from(viewGroup.context)

        return when (i) {
            ViewType.SHOP.ordinal -> {
                val view = inflater.inflate(R.layout.view_shopping_list_row, viewGroup, false)
                // id of the view being looked up, reported when it is missing
                var missingId = R.id.paymentLayout
                val paymentLayout = ViewBindings.findChildViewById<View>(view, R.id.paymentLayout) as LinearLayout?
                if (paymentLayout != null) {
                    missingId = R.id.txtSubTitle
                    val txtSubTitle = ViewBindings.findChildViewById<View>(view, R.id.txtSubTitle) as TextView?
                    if (txtSubTitle != null) {
                        missingId = R.id.txtTitle
                        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
                        if (txtTitle != null) {
                            // The layout root must be a RelativeLayout, or this cast throws.
                            val binding = ShoppingListRowBinding(view as RelativeLayout, paymentLayout, txtSubTitle, txtTitle)
                            return PackageViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            ViewType.SUBSCRIPTION.ordinal -> {
                val view = inflater.inflate(R.layout.view_shopping_subscription_list_row, viewGroup, false)
                // id of the view being looked up, reported when it is missing
                var missingId = R.id.imgIcon
                val imgIcon = ViewBindings.findChildViewById<View>(view, R.id.imgIcon) as ImageView?
                if (imgIcon != null) {
                    missingId = R.id.subbtnBuy
                    val subbtnBuy = ViewBindings.findChildViewById<View>(view, R.id.subbtnBuy) as Button?
                    if (subbtnBuy != null) {
                        // subline1, subscriptionCardView and titleline are only checked for
                        // presence; the binding does not keep them.
                        missingId = R.id.subline1
                        if (ViewBindings.findChildViewById<View>(view, R.id.subline1) as LinearLayout? != null) {
                            missingId = R.id.subscriptionCardView
                            if (ViewBindings.findChildViewById<View>(view, R.id.subscriptionCardView) as CardView? != null) {
                                missingId = R.id.titleline
                                if (ViewBindings.findChildViewById<View>(view, R.id.titleline) as LinearLayout? != null) {
                                    missingId = R.id.txtsubCost
                                    val txtsubCost = ViewBindings.findChildViewById<View>(view, R.id.txtsubCost) as TextView?
                                    if (txtsubCost != null) {
                                        missingId = R.id.txtsubOldCost
                                        val txtsubOldCost = ViewBindings.findChildViewById<View>(view, R.id.txtsubOldCost) as TextView?
                                        if (txtsubOldCost != null) {
                                            missingId = R.id.txtsubSpecialDesc
                                            val txtsubSpecialDesc = ViewBindings.findChildViewById<View>(view, R.id.txtsubSpecialDesc) as TextView?
                                            if (txtsubSpecialDesc != null) {
                                                missingId = R.id.txtsubSpecialTitle
                                                val txtsubSpecialTitle = ViewBindings.findChildViewById<View>(view, R.id.txtsubSpecialTitle) as TextView?
                                                if (txtsubSpecialTitle != null) {
                                                    val binding = ShoppingSubscriptionListRowBinding(view as RelativeLayout,
                                                            imgIcon, subbtnBuy, txtsubCost, txtsubOldCost,
                                                            txtsubSpecialDesc, txtsubSpecialTitle)
                                                    return BannerViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> object : RecyclerView.ViewHolder(View(viewGroup.context)) {}
        }
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    // measures the widest buy button among all packages
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Only packages present at registration are measured, and maxButtonWidth only ever grows,
        // so later changes to packages are not measured until another observer registers.
        for (p in packages) {
            // Inflated without a parent just to measure its text width; the button is never added
            // to the screen.
            val button = inflater.inflate(R.layout.view_shopping_list_row_button, null) as Button
            button.text = AppHelper.formatNumberWithUnit(p.price / 10, " " + context.getString(R.string.toman))
            button.measure(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (maxButtonWidth < button.measuredWidth) {
                maxButtonWidth = button.measuredWidth
            }
        }
        // Measuring runs each time any observer registers, before the registration is passed on.
        super.registerAdapterDataObserver(observer)
    }

    inner class ViewHolder protected constructor() : RecyclerView.ViewHolder(null as View) {
        @JvmField
        @BindView(R.id.btnBuy)
        var btnBuy: Button? = null

        @JvmField
        @BindView(R.id.paymentLayout)
        var paymentLayout: View? = null

        @JvmField
        @BindView(R.id.txtTitle)
        var txtTitle: TextView? = null

        @JvmField
        @BindView(R.id.txtSubTitle)
        var txtSubTitle: TextView? = null

        @OnClick(R.id.btnBuy, R.id.paymentLayout)
        fun onPaymentClick(v: View) {
            throw NullPointerException()
        }
    }

    interface ItemListener {

    }
}

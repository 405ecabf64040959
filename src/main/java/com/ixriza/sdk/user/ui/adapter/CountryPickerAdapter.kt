/*
 * Shows a flat list in which String items become bold group titles and every other item becomes a
 * country row; changeData swaps the whole list at once. Taps reach the listener only for country
 * rows, found by the holder's current position at tap time.
 */
package com.ixriza.sdk.user.ui.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.ui.ItemClickListener

/**
 * The country picker's rows: group titles, and countries with their flag (a bundled asset), name and area code.
 */
class CountryPickerAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener<CountryMobileAreaCodeInfo>
) : RecyclerView.Adapter<CountryPickerAdapter.ViewHolder>() {

    /**
     * Empty until changeData is called; holds String titles and CountryMobileAreaCodeInfo rows.
     */
    private var items: List<Any> = emptyList()

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** @param list group titles (String) and countries */
    fun changeData(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Any String is a title; everything else, countries included, gets the country row type.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is String) TYPE_TITLE else TYPE_COUNTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.uc_common_input_height)
            )
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = 24
            setTextColor(ContextCompat.getColor(context, if (viewType == TYPE_TITLE) R.color.uc_screen_hint_text else R.color.uc_screen_text))
            if (viewType == TYPE_TITLE) setTypeface(typeface, Typeface.BOLD)
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Items that are not countries show their toString and get no flag or click listener.
        if (item !is CountryMobileAreaCodeInfo) {
            holder.textView.text = item.toString()
            return
        }
        // For example, a country named Chile with area code 56 reads "Chile  +56", with two spaces
        // before the plus.
        holder.textView.text = "${item.countryName}  +${item.areaCode}"
        // A missing or unreadable flag asset becomes null, so the row shows no icon instead of
        // failing.
        val flag = runCatching { context.assets.open(item.icon ?: "").use { BitmapFactory.decodeStream(it) } }.getOrNull()
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(flag?.let { BitmapDrawable(context.resources, it) }, null, null, null)
        holder.textView.setOnClickListener {
            // Read at tap time, so rows moved by a later changeData still map to the right item;
            // an invalid position or a title row gives null and no call.
            val index = holder.bindingAdapterPosition
            val country = items.getOrNull(index) as? CountryMobileAreaCodeInfo
            if (country != null) itemClickListener.onItemClicked(index, country)
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        const val TYPE_TITLE = 0
        const val TYPE_COUNTRY = 1
    }
}

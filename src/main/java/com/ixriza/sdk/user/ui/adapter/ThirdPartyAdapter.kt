/*
 * Builds one button-styled TextView per login type, its height taken from the shared input height.
 * Each button is full width in a vertical list, or content width when horizontal so that several
 * fit on a row. A tap passes the row's current position and its item to the listener.
 */
package com.ixriza.sdk.user.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.ui.ItemClickListener
import java.util.Locale

/**
 * The third-party platforms as buttons named after the platform: full-width rows, or side by side when horizontal.
 */
class ThirdPartyAdapter(
    private val context: Context,
    accountInfo: AccountInfo?,
    private val items: List<LoginTypeInfo>,
    private val horizontal: Boolean,
    spanCount: Int,
    isBind: Boolean,
    private val itemClickListener: ItemClickListener<LoginTypeInfo>
) : RecyclerView.Adapter<ThirdPartyAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                if (horizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.uc_common_input_height)
            )
            gravity = Gravity.CENTER
            setPadding(32, 0, 32, 0)
            setBackgroundResource(R.drawable.uc_button_bg)
            setTextColor(ContextCompat.getColor(context, R.color.uc_screen_button_text))
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Locale.ROOT keeps the capitalisation the same in every device language; "abc" shows as
        // "Abc", the rest unchanged.
        holder.textView.text = item.platform.replaceFirstChar { it.titlecase(Locale.ROOT) }
        holder.textView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // NO_POSITION, returned while a row is being removed, gives no call.
            if (index != RecyclerView.NO_POSITION) itemClickListener.onItemClicked(index, items[index])
        }
    }

    /**
     * The list is fixed at construction, so the count never changes.
     */
    override fun getItemCount(): Int = items.size
}

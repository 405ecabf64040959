/*
 * Binds the picker's image list and video list into one grid: images take positions 0 until
 * images.size and videos follow them. updateImage and updateVideo replace or extend a list, and
 * their result gives the caller the combined list. A tap toggles MediaItem.selected in place and
 * reports to the registered IItemClick. Thumbnails load on the thread pool and are posted back
 * only if the cell still shows the same uri.
 */
package com.ixriza.sdk.media.picker

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.ThreadPool
import com.ixriza.sdk.component.util.tryCatchWithReturn
import com.ixriza.sdk.media.R

/**
 * The picker's grid: the listed images, then the listed videos, in square cells of itemWidth px. A tap selects or
 * unselects a cell; a selection past maxCount (past one without multiChoose) is refused.
 */
class MediaAdapter(
    private val context: Context,
    private val itemWidth: Int,
    multiChoose: Boolean,
    maxCount: Int
) : RecyclerView.Adapter<MediaAdapter.Holder>() {

    interface IItemClick {
        fun onItemClick(mediaItem: MediaItem)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val mediaIv: ImageView = view.findViewById(R.id.mediaIv)
        val checkIv: ImageView = view.findViewById(R.id.checkIv)
    }

    /**
     * Selection cap. With multiChoose false and maxCount 9 the cap is 1.
     */
    private val limit = if (multiChoose) maxCount else 1
    private val images = ArrayList<MediaItem>()
    private val videos = ArrayList<MediaItem>()
    private var itemClick: IItemClick? = null

    fun registerItemClickListener(itemClick: IItemClick) {
        this.itemClick = itemClick
    }

    /** Returns every item listed after the update, or null when an appended page was empty and nothing changed. */
    fun updateImage(append: Boolean, items: List<MediaItem>): List<MediaItem>? = update(images, append, items)

    fun updateVideo(append: Boolean, items: List<MediaItem>): List<MediaItem>? = update(videos, append, items)

    private fun update(target: MutableList<MediaItem>, append: Boolean, items: List<MediaItem>): List<MediaItem>? {
        // An empty appended page means there are no more rows. Returning null lets the caller tell
        // this apart from a refresh, which still returns a list even when it is empty.
        if (append && items.isEmpty()) return null
        if (!append) target.clear()
        target.addAll(items)
        notifyDataSetChanged()
        // Returns a new combined list with images first, not the internal lists.
        return images + videos
    }

    override fun getItemCount() = images.size + videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.media_picker_item, parent, false)
        view.layoutParams.height = itemWidth
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Example: with 3 images and 2 videos, position 4 is a video at index 4 - 3 = 1.
        val video = position >= images.size
        val item = if (video) videos[position - images.size] else images[position]
        holder.checkIv.isSelected = item.selected
        holder.itemView.setOnClickListener {
            // The cap applies only to new selections, and unselecting always goes through. With
            // limit 9 and 9 items selected, a tenth tap is ignored and no callback runs.
            if (!item.selected && (images + videos).count { it.selected } >= limit) return@setOnClickListener
            item.selected = !item.selected
            holder.checkIv.isSelected = item.selected
            itemClick?.onItemClick(item)
        }
        // The view is cleared first so a recycled cell does not show the previous item's thumbnail
        // while the new one loads.
        holder.mediaIv.setImageBitmap(null)
        // The tag records which item this recycled view now shows. The post below checks it, so a
        // late bitmap from an earlier binding is dropped.
        holder.mediaIv.tag = item.uri
        ThreadPool.executor().execute {
            val thumbnail = tryCatchWithReturn({ loadThumbnail(item, video) })
            holder.mediaIv.post { if (holder.mediaIv.tag == item.uri) holder.mediaIv.setImageBitmap(thumbnail) }
        }
    }

    @Suppress("DEPRECATION")
    private fun loadThumbnail(item: MediaItem, video: Boolean): Bitmap? {
        val resolver = context.contentResolver
        return when {
            // From Android Q on, ContentResolver.loadThumbnail fits the thumbnail to the cell
            // size. Earlier versions use the deprecated MediaStore thumbnail tables, with the row
            // id parsed from the content uri.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> resolver.loadThumbnail(item.uri, Size(itemWidth, itemWidth), null)
            video -> MediaStore.Video.Thumbnails.getThumbnail(
                resolver, ContentUris.parseId(item.uri), MediaStore.Video.Thumbnails.MINI_KIND, null
            )
            else -> MediaStore.Images.Thumbnails.getThumbnail(
                resolver, ContentUris.parseId(item.uri), MediaStore.Images.Thumbnails.MINI_KIND, null
            )
        }
    }
}

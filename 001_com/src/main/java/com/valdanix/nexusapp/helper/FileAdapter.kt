/*
 * Binds FileItem rows to the file list. Each row shows the name, a folder or file icon and a
 * detail line. Folders get a clickable marker and only their modification time. Files get their
 * formatted size followed by the time.
 */
package com.valdanix.nexusapp.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdanix.nexusapp.helper.databinding.ItemFileInfoBinding
import java.text.SimpleDateFormat

/**
 * 文件列表适配器
 */
class FileAdapter(data: List<FileItem>) :
    BaseBindingAdapter<FileItem, ItemFileInfoBinding>(data) {

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<ItemFileInfoBinding> {
        return BindingHolder(
            ItemFileInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingHolder<ItemFileInfoBinding>,
        item: FileItem, position: Int
    ) {
        holder.binding.tvFileName.text = item.name
        // A zero timestamp, as on the "..." entry from createParent, gives an empty string instead
        // of a formatted epoch date.
        val lastModified : String = if (item.lastModified > 0) dateFormat.format(item.lastModified) else ""
        if (item.isDirectory) {
            holder.binding.ivTypeIcon.setImageResource(R.drawable.ic_folder)
            holder.binding.ivTypeClickable.visibility = View.VISIBLE
            // For a folder, the size field carries only the modification time and no size.
            holder.binding.tvFileSize.text = lastModified
        } else {
            holder.binding.ivTypeIcon.setImageResource(R.drawable.ic_file)
            holder.binding.ivTypeClickable.visibility = View.GONE
            holder.binding.tvFileSize.visibility = View.VISIBLE
            holder.binding.tvFileSize.text = FileSizeFormat.formatSize(item.size) + " | " + lastModified
        }
        // Disabled items are dimmed to half opacity; every other item is set back to full opacity.
        holder.binding.root.alpha = if(item.disabled) 0.5f else 1f
    }
}

/*
 * Shows an image and a title for an empty or offline state, with both views inflated from
 * view_no_data. The two preset methods set image and title together, while the other setters each
 * change one part; the background setter colours the layout's root.
 */
package com.velnono.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnono.lib.base.R

class NoDataView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // The layout must be inflated before the child views below are looked up.
    init {
        inflate(context, R.layout.view_no_data, this)
    }

    private val rootLayout: LinearLayout = findViewById(R.id.rl_no_data_root)
    private val imageView: ImageView = findViewById(R.id.img_no_data)
    private val titleView: TextView = findViewById(R.id.tv_title)

    fun showEmptyState() {
        imageView.setImageResource(R.drawable.empty_pic_data)
        titleView.setText("暂无数据")
    }

    fun showNoNetState() {
        imageView.setImageResource(R.drawable.icon_no_net)
        titleView.setText("暂无网络")
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setNoDataBackground(@ColorRes colorResId: Int) {
        // Takes a color resource id and resolves it before applying, so passing an already
        // resolved color int would fail the resource lookup.
        val color = resources.getColor(colorResId)
        rootLayout.setBackgroundColor(color)
    }

    fun setNoDataView(@DrawableRes imgResId: Int) {
        imageView.setImageResource(imgResId)
    }
}

// Stand-in for BRV's StateLayout (com.drake.statelayout), which no registry here serves. A
// FrameLayout that shows its content, or instead an empty or an error view. The state views come from
// the layouts named by the XML attributes app:empty_layout and app:error_layout (read by name, so the
// app only has to declare those attrs); they are inflated on first use and handed, with the tag, to
// the onEmpty / onError blocks each time they are shown. Without a layout for a state the content
// stays shown.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This stub has no loading state, unlike StateLayout, which also shows a loading view through
     * showLoading.
     */
    private enum class Status { CONTENT, EMPTY, ERROR }

    private var emptyLayout = View.NO_ID
    private var errorLayout = View.NO_ID
    private val stateViews = HashMap<Status, View>()
    private var emptyBlock: (View.(Any?) -> Unit)? = null
    private var errorBlock: (View.(Any?) -> Unit)? = null

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "empty_layout" -> emptyLayout = attrs.getAttributeResourceValue(i, View.NO_ID)
                    "error_layout" -> errorLayout = attrs.getAttributeResourceValue(i, View.NO_ID)
                }
            }
        }
    }

    /** Runs on the empty view, with the tag given to showEmpty, each time it is shown. */
    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        emptyBlock = block
        return this
    }

    /** Runs on the error view, with the tag given to showError, each time it is shown. */
    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        errorBlock = block
        return this
    }

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, emptyLayout, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, errorLayout, tag)

    fun showContent() = show(Status.CONTENT, View.NO_ID, null)

    private fun show(status: Status, layout: Int, tag: Any?) {
        val stateView = if (status == Status.CONTENT || layout == View.NO_ID || layout == 0) {
            null
        } else {
            stateViews.getOrPut(status) {
                LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
            }
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = stateViews.containsValue(child)
            child.visibility = when {
                stateView == null -> if (isStateView) View.GONE else View.VISIBLE
                child === stateView -> View.VISIBLE
                else -> View.GONE
            }
        }
        if (stateView != null) {
            val block = if (status == Status.EMPTY) emptyBlock else errorBlock
            block?.invoke(stateView, tag)
        }
    }
}

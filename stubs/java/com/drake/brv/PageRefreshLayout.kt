// Stand-in for BRV's PageRefreshLayout (com.drake.brv), which no registry here serves. A
// SmartRefreshLayout (served, io.github.scwang90 refresh-layout-kernel) that pages a list: onRefresh /
// onLoadMore blocks, a page index, addData to fill the BindingAdapter of the RecyclerView inside it,
// and the empty / error / content states of a StateLayout child.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var pageIndex = START_INDEX
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null

    /** The page to load next; a refresh sets it back to 1 and each addData moves it on by one. */
    var index: Int
        get() = pageIndex
        @JvmName("changeIndex") set(value) {
            pageIndex = value
        }

    /** The same as index = value (the app calls both forms). */
    fun setIndex(index: Int) {
        pageIndex = index
    }

    init {
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setNoMoreData(false)
                pageIndex = START_INDEX
                refreshBlock?.invoke(this@PageRefreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (loadMoreBlock ?: refreshBlock)?.invoke(this@PageRefreshLayout)
            }
        })
    }

    /** Runs on pull-to-refresh (and autoRefresh). */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    /** Runs when the next page is wanted; without it the refresh block runs. */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    /**
     * Puts a loaded page into the adapter (the given one, else the BindingAdapter of the RecyclerView
     * inside this layout): a refresh replaces the items and shows the empty state when isEmpty says
     * so, a load-more appends them. hasMore tells whether another page may follow.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.(List<Any?>?) -> Boolean = { true }
    ) {
        val target = adapter
            ?: findRecyclerView(this)?.adapter as? BindingAdapter
            ?: throw IllegalStateException("PageRefreshLayout.addData: no RecyclerView with a BindingAdapter inside")
        val refreshing = state != RefreshState.Loading
        if (refreshing) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        val more = target.hasMore(data)
        pageIndex += 1
        if (refreshing) showContent(more) else finish(true, more)
    }

    /** Shows the StateLayout's empty view and ends the refresh with no more pages. */
    fun showEmpty() {
        stateLayout()?.showEmpty()
        finish(true, false)
    }

    /** Shows the StateLayout's error view and ends the refresh or load-more as failed. */
    fun showError() {
        stateLayout()?.showError()
        finish(false, true)
    }

    /** Shows the content and ends the refresh; hasMore false shows the footer's no-more-data state. */
    fun showContent(hasMore: Boolean = true) {
        stateLayout()?.showContent()
        finish(true, hasMore)
    }

    /** Ends the running refresh or load-more. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (state == RefreshState.Loading) {
            if (hasMore) finishLoadMore(success) else finishLoadMoreWithNoMoreData()
        } else {
            finishRefresh(success)
            setNoMoreData(!hasMore)
        }
    }

    private fun stateLayout(): StateLayout? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is StateLayout) return child
        }
        return null
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    companion object {
        private const val START_INDEX = 1
    }
}

/*
 * Shows the paged favorites list and an edit mode for deleting entries. Refresh and load-more call
 * loadFavorites, which asks PageLoader for a page and hands the parsed rows to addPageData. The
 * edit button flips binding.editing, stamps isEdit on every row and either shows the edit bar or
 * calls resetTabs on MainActivity. In edit mode a row tap toggles the adapter's checked state, and
 * onChecked copies it into isShowSelect and enables the bottom tab. binding is lateinit and set in
 * initView, so any earlier use throws UninitializedPropertyAccessException.
 */
package com.zalvaro.jmm.ui_home.mywatch

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.velnono.lib.base.bean.FavoriteData
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.MainActivity
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bindiing.AddPageData
import com.zalvaro.jmm.bindiing.addPageData
import com.zalvaro.jmm.databinding.FragmentMywatchBinding
import com.zalvaro.jmm.dialog.ActionClickListener2
import com.zalvaro.jmm.dialog.SwitchClickListener
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.player.PlayerActivity
import com.zalvaro.jmm.ui_home.HomeFragment
import com.zalvaro.jmm.utils.PageLoader

class MyWatchFragment : BaseFragment() {
    /**
     * Public because FavoriteDeleteCallback reads refreshLayout through it.
     */
    lateinit var binding: FragmentMywatchBinding
    companion object {
        const val PAGE_START = 0
    }

    override fun getLayoutId() = R.layout.fragment_mywatch

    override fun initView(mView: View) {
        binding = FragmentMywatchBinding.bind(mView)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.editButton.clickWithTrigger {
            // The new mode: for example, if editing was false, target is true and edit mode
            // starts.
            val target = !binding.editing
            binding.editing = target
            val rv = binding.recyclerView
            val adapter = rv.bindingAdapter
            adapter.mutable.forEach { item ->
                if (item is FavoriteData.DataBean.ListBean) {
                    item.isEdit = target
                    // Clearing isShowSelect hides every checkmark when the mode changes.
                    item.isShowSelect = false
                }
            }
            // Selections are dropped on every mode switch so checkedPosition never keeps rows from
            // the previous mode.
            adapter.checkedPosition.clear()
            val mainActivity = requireActivity() as MainActivity
            if (target) {
                showEditBar()
            } else {
                // showEditBar runs only when entering edit mode, and resetTabs runs when leaving
                // it.
                mainActivity.resetTabs()
            }
        }
        binding.recyclerView.setup {
            addType<FavoriteData.DataBean.ListBean>(R.layout.item_my_watch)
            onClick(R.id.clItem) {
                val itemPosition = bindingAdapterPosition
                val itemData =
                    getModel<FavoriteData.DataBean.ListBean>(itemPosition) // 当前数据
                // setChecked fires the onChecked handler below, which writes the new state into
                // isShowSelect.
                if (itemData.isEdit) {
                    setChecked(itemPosition, !itemData.isShowSelect)
                } else {
                    val intent = Intent(activity, PlayerActivity::class.java).apply {
                        putExtra("playletId", itemData.id)
                        // The position is lastPlayIndex minus one: lastPlayIndex 3 gives
                        // mSelectedPosition 2.
                        putExtra("mSelectedPosition", itemData.lastPlayIndex - 1)
                        putExtra("isFromHome", false)
                    }
                    startActivity(intent)
                }
            }

            onChecked { position, checked, _ ->
                val favorite =
                    getModel<FavoriteData.DataBean.ListBean>(position)
                favorite.isShowSelect = checked
                val mainActivity = requireActivity() as MainActivity
                // Delete is enabled only while at least one row is checked; select all always is.
                mainActivity.setBottomTabEnabled(checkedPosition.size > 0)
            }
        }

        // 空状态配置
        binding.stateLayout.onEmpty {
            // 显示列表为空的提示
            findViewById<TextView>(R.id.tv_go_view).clickWithTrigger {
                // With the as? cast, a parent that is not a HomeFragment makes this tap do
                // nothing.
                val homeFragment = parentFragment as? HomeFragment
                homeFragment?.binding?.viewPager?.setCurrentItem(1, false)
            }
        }.onError {
            // 显示错误的提示
            findViewById<TextView>(R.id.tv_retry).clickWithTrigger {
                // autoRefresh starts the onRefresh handler, which reloads from the first page.
                binding.refreshLayout.autoRefresh()
            }
        }

        // 刷新或加载事件监听
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            // Load-more may still fire when the rows do not fill the screen.
            setEnableLoadMoreWhenContentNotFull(true)

            onRefresh {
                loadFavorites(isLoadMore = false)
            }
            onLoadMore {
                loadFavorites(isLoadMore = true)
            }
        }
    }

    /**
     * 分页加载收藏列表
     */
    private val favoriteLoader by lazy {
        // Lazy, so the loader is built on the first load, and requireActivity needs the fragment
        // to be attached.
        PageLoader(requireActivity(), "server/playlet/favorite/list")
    }

    private fun loadFavorites(
        isLoadMore: Boolean
    ) {
        if (!isLoadMore) {
            // A refresh resets the page index to 1 so that paging restarts.
            binding.refreshLayout.index = PAGE_START + 1
        }
        favoriteLoader.requestPage(
            isLoadMore,
            {
                binding.refreshLayout.run {
                    // An error on the first page with a non-null argument shows the error state.
                    // Every other failure ends paging the same way a null data reply does.
                    if (!isLoadMore && it != null) {
                        showError()
                    } else {
                        addPageData(AddPageData(null))
                    }
                }
            },
            { json ->
                val favoriteData: FavoriteData =
                    Gson().fromJson<FavoriteData>(json, FavoriteData::class.java)
                val data = favoriteData.data
                if (data == null) {
                    // 没有更多
                    binding.refreshLayout.addPageData(AddPageData(null))
                } else {
                    val total = data.total
                    val list = data.list
                    list.forEach {
                        // New rows take the current mode, so a page loaded while editing appears
                        // in edit form.
                        it.isEdit = binding.editing
                        it.isShowSelect = false
                    }
                    binding.refreshLayout.addPageData(
                        AddPageData(
                            list,
                            if (isLoadMore) list.size >= 30 else total > 30
                        )
                    )
                }
            }
        )
    }

    private fun showEditBar() {
        // onResume calls this every time, so the guard keeps the edit bar hidden outside edit
        // mode.
        if (!binding.editing) return
        // 切换为编辑模式：更新底部Tab
        val mainActivity = activity as? MainActivity
        mainActivity?.run {
            val l = SwitchClickListener(this@MyWatchFragment, 3)
            val r = ActionClickListener2(this@MyWatchFragment, 1)
            binding.firstLabel.setOnClickListener(l)
            binding.secondLabel.setOnClickListener(r)

            // 隐藏底部Tab
            binding.tabGroup.visibility = View.INVISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            // 初始禁用按钮
            setBottomTabEnabled(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i(tag, "onHiddenChanged: $hidden")
    }

    override fun onResume() {
        super.onResume()
        Log.i(tag, "onResume:")
        showEditBar()
        // Every resume reloads from the first page and drops any checked rows along with the old
        // list.
        loadFavorites(false)
    }
}

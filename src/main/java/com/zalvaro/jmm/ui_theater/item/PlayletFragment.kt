package com.zalvaro.jmm.ui_theater.item

import android.content.Intent
import android.view.View
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.velnono.lib.base.bean.TheaterItemData
import com.velnono.lib.base.bean.TheaterListData
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bindiing.AddPageData
import com.zalvaro.jmm.bindiing.addPageData
import com.zalvaro.jmm.databinding.FragmentPlayletBinding
import com.zalvaro.jmm.player.PlayerActivity
import com.zalvaro.jmm.ui_theater.PlayletListFragment
import com.zalvaro.jmm.utils.PageLoader

/**
 * Shows the playlets of one category in a paged, refreshable list; bean.id selects the category
 * and decides whether one item is handed to the parent.
 */
class PlayletFragment : BaseFragment() {

    lateinit var binding: FragmentPlayletBinding
    lateinit var bean: TheaterListData.DataBean

    override fun getLayoutId(): Int = R.layout.fragment_playlet

    override fun initData() {
        // The bean must be in the arguments under "KEY_BEAN" or this throws; loadData uses
        // binding, so initView must already have run.
        bean = requireArguments().getParcelable("KEY_BEAN")!!
        loadData(false)
    }

    override fun initView(mView: View) {
        binding = FragmentPlayletBinding.bind(mView)
        binding.recyclerView.setup {
            addType<TheaterItemData.DataBean.ListBean>(R.layout.item_playlet_video)
            onClick(R.id.main_layout) {
                // Tapping an item opens PlayerActivity with that item's id as "playletId".
                val modelListBean = getModel<TheaterItemData.DataBean.ListBean>(bindingAdapterPosition)
                startActivity(Intent(requireActivity(),PlayerActivity::class.java).apply {
                    putExtra("playletId", modelListBean.id)
                })
            }
        }
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            // Lets load-more fire even when the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(true)
            onRefresh {
                loadData(false)
            }
            onLoadMore {
                loadData(true)
            }
        }
    }


    override fun initListener() {
    }

    /**
     * Lazy, so the URL takes bean.id at first use; bean must be set by then, and later changes to
     * bean are not seen.
     */
    private val searchRequest: PageLoader by lazy {
        PageLoader(requireActivity(), "server/playlet/search?categoryId=${bean.id}")
    }


    fun loadData(loadMore: Boolean) {
        // A refresh restarts paging at page 1.
        if (!loadMore) binding.refreshLayout.setIndex(1)

        searchRequest.requestPage(loadMore, {
            // This callback adds a page with no items, the same handling as a response without
            // data.
            binding.refreshLayout.addPageData(AddPageData(null))
        }, {
            val list = Gson().fromJson(it, TheaterItemData::class.java)
            val data = list.data
            if (data == null) {
                binding.refreshLayout.addPageData(AddPageData(null))
            } else {
                // On the first page of category -1, one item goes to the parent, so the total
                // drops by one, never below zero; 31 becomes 30.
                var total = if (!loadMore && bean.id == -1) {
                    Math.max(0, data.total - 1)
                } else {
                    data.total
                }
                // For category -1 the first item of the first page goes to the parent fragment
                val items = if (!loadMore && bean.id == -1) {
                    val list = data.list.toMutableList()
                    if (list.isNotEmpty()) {
                        val firstItem = list.removeAt(0)
                        (parentFragment as? PlayletListFragment)?.binding?.listItem = firstItem
                    }
                    list
                } else {
                    data.list
                }
                // A later page of at least 30 items means more may follow. On the first page, a
                // total of 45 means more and 30 does not.
                binding.refreshLayout.addPageData(AddPageData(items, if (loadMore) items.size >= 30 else total > 30))
            }
        })
    }


    companion object
}

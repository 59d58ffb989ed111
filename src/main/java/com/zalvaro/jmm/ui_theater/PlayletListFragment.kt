/*
 * Shows a category menu in a RecyclerView above a ViewPager2 that holds one PlayletFragment per
 * category, with the categories fetched from the server/playlet/category endpoint. The menu and
 * the pager drive each other: checking a menu item moves the pager, and selecting a page checks
 * the matching item and scrolls the menu to it. menuItems feeds both the menu models and the
 * pager's item count, so it must be refilled before the pager is notified. initView must run
 * before the network callback or onResume, because both read the lateinit binding and would throw
 * if it were unset.
 */
package com.zalvaro.jmm.ui_theater

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.bean.TheaterListData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.SpUtils
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.MenuItemBean
import com.zalvaro.jmm.databinding.FragmentPlayletListBinding
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.player.PlayerActivity
import com.zalvaro.jmm.recharge.RechargeActivity
import com.zalvaro.jmm.ui_theater.item.PlayletFragment
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import kotlin.math.abs

class PlayletListFragment : BaseFragment() {

    lateinit var binding: FragmentPlayletListBinding

    /**
     * Holds the categories in menu order, so index i is both a menu position and a pager page.
     */
    val menuItems = ArrayList<MenuItemBean>()

    override fun getLayoutId(): Int = R.layout.fragment_playlet_list

    override fun initView(mView: View) {
        val binding = FragmentPlayletListBinding.bind(mView)
        this.binding = binding
        binding.coverImage.clickWithTrigger {
            // Does nothing while listItem is unset; otherwise it opens PlayerActivity with that
            // item's id as playletId.
            binding.listItem?.let { bean ->
                Intent(requireActivity(), PlayerActivity::class.java).apply {
                    putExtra("playletId", bean.id)
                    startActivity(this)
                }
            }
        }
        binding.backgroundImage.clickWithTrigger {
            navigateTo(RechargeActivity::class.java)
        }
        binding.recyclerView.setup { _: RecyclerView ->
            val adapter: BindingAdapter = this
            // singleMode keeps at most one menu item checked at a time.
            adapter.singleMode = true
            adapter.addType<MenuItemBean>(R.layout.item_playet_list_menu)
            adapter.onClick(R.id.itemView) {
                val selected = bindingAdapterPosition
                // Skipping an item that is already selected keeps a tap on the current tab from
                // re-running onChecked and the pager move.
                if (!adapter.getModel<MenuItemBean>(selected).selected) {
                    adapter.setChecked(selected, true)
                }
            }
            adapter.onChecked { position: Int, isChecked: Boolean, _: Boolean ->
                val model = adapter.getModel<MenuItemBean>(position)
                model.selected = isChecked
                model.notifyChange()
                // The pager scrolls smoothly only to a neighbouring page. From page 0, position 1
                // animates (distance 1 < 2), while position 3 jumps straight there.
                if (isChecked) {
                    binding.viewPager.setCurrentItem(
                        position,
                        abs(position - binding.viewPager.currentItem) < 2
                    )
                }
            }
        }
        binding.viewPager.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@PlayletListFragment.binding.recyclerView.run {
                        // Page swipes reach the menu through this call. When the change started
                        // from a menu tap, this position is already checked.
                        this.bindingAdapter.setChecked(position, true)
                        smoothScrollToPosition(position)
                    }
                }
            })
            adapter = object : FragmentStateAdapter(this@PlayletListFragment) {
                // The count is read from menuItems on each call, so it follows whatever
                // onResponseData last loaded.
                override fun getItemCount(): Int {
                    return menuItems.size
                }

                override fun createFragment(position: Int): Fragment {
                    val item = menuItems[position]
                    // Each page receives its category as a Parcelable DataBean under KEY_BEAN,
                    // built from the menu item's type and name.
                    val bean = TheaterListData.DataBean(item.type, item.name)
                    val bundle = Bundle()
                    bundle.putParcelable("KEY_BEAN", bean)
                    val fragment = PlayletFragment()
                    fragment.arguments = bundle
                    return fragment
                }
            }
        }
    }

    override fun initData() {
        ApiClient.getInstance().get(
            requireActivity(),
            "server/playlet/category",
            "",
            object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: String, id: Int) {
                    onResponseData(response)
                }
            })
    }

    private fun onResponseData(response: String) {
        val data = androidx.constraintlayout.core.b.f(
            tag, arrayOf<Any>(response), response, TheaterListData::class.java
        ) as TheaterListData
        // Only code 0 changes anything; any other code leaves the current menu and pages as they
        // are.
        if (data.code == 0) {
            // The raw JSON is stored in SpUtils under THEATERTITLE before the list is rebuilt.
            SpUtils.put(requireContext(), "THEATERTITLE", response)
            // A null data list becomes empty, which clears the menu and leaves no item to check.
            val listData = data.data ?: listOf()
            menuItems.clear()
            menuItems.addAll(listData.map { item -> MenuItemBean(item.name, item.id) })
            val rvMenu = binding.recyclerView
            rvMenu.bindingAdapter.models = menuItems
            // The pager must be notified after menuItems changes, because its page count comes
            // from that list.
            binding.viewPager.adapter?.notifyDataSetChanged()
            if (menuItems.isNotEmpty()) {
                // Checking item 0 fires onChecked, which moves the pager to the first page.
                rvMenu.bindingAdapter.setChecked(0, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val userInfoData = Gson().fromJson(
            UserInfoStore.getFirstUserInfo(activity),
            LoginPhoneData::class.java
        ) as LoginPhoneData
        userInfoData.data.userInfo

        // backgroundImage, whose tap opens RechargeActivity, is hidden again every time the
        // fragment resumes.
        binding.backgroundImage.visibility = View.GONE
    }

    override fun initListener() {
    }
}

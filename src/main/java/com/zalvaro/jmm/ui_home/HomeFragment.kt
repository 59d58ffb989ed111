/*
 * Shows a home screen where a horizontal tab strip, set up with BRV in single-check mode, drives a
 * ViewPager2 holding three child fragments. Checking a tab switches the page without animation,
 * and selecting a page checks the matching tab, updates MainActivity and rebinds the strip so tab
 * colors follow the current page. Header views open search, viewing history and, after a
 * permission request, the scanner. initListener uses the binding that initView assigns.
 */
package com.zalvaro.jmm.ui_home

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.m.a.b
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.velnono.lib.base.view.BaseFragment
import com.hjq.permissions.XXPermissions
import com.zalvaro.jmm.MainActivity
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.MenuItemBean
import com.zalvaro.jmm.databinding.FragmentHomeBinding
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.ui_commen.SearchActivity
import com.zalvaro.jmm.ui_home.mywatch.MyWatchFragment
import com.zalvaro.jmm.ui_home.recommend.RecommendFragment
import com.zalvaro.jmm.ui_mine.mine.ScanActivity
import com.zalvaro.jmm.ui_mine.mine.ViewingHistoryActivity
import com.zalvaro.jmm.ui_theater.PlayletListFragment

class HomeFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: FragmentHomeBinding

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView(mView: View) {
        binding = FragmentHomeBinding.bind(mView)
    }

    override fun initData() {}

    /**
     * Each tab's type sets which fragment the pager creates for that position, so list order
     * equals page order.
     */
    override fun initListener() {
        val menuItems = listOf(
            MenuItemBean("关注", 1),
            MenuItemBean("推荐", 2),
            MenuItemBean("剧集", 3)
        )

        binding.recyclerView.setup {
            singleMode = true
            addType<MenuItemBean>(R.layout.item_tab)
            onClick(R.id.tab_item) {
                val adapter = this@setup
                val position = bindingAdapterPosition
                val model = adapter.getModel<MenuItemBean>(position)
                // Clicking the tab that is already selected does nothing, so onChecked and the
                // page switch are not run again.
                if (!model.selected) {
                    adapter.setChecked(position, true)
                }
            }
            // In single mode, checking a tab unchecks the previous one, so this runs for both the
            // old and the new position.
            onChecked { position, checked, _ ->
                val model = getModel<MenuItemBean>(position)
                model.selected = checked
                model.notifyChange()

                if (checked) {
                    // Only the newly checked position moves the pager; the unchecked callback just
                    // updates its model.
                    binding.viewPager.setCurrentItem(position, false)
                }
            }
            onBind {
                val model = this@setup.getModel<MenuItemBean>(bindingAdapterPosition)
                // Colors depend on the pager's current page rather than on the model, so a page
                // change needs a full rebind to recolor tabs.
                val onRecommendPage = binding.viewPager.currentItem == 1
                findView<TextView>(R.id.tab_title).setTextColor(
                    if (onRecommendPage) {
                        // 推荐页使用白色系文字
                        if (model.selected) Color.parseColor("#FFFFFF") else Color.parseColor("#E6FFFFFF")
                    } else {
                        if (model.selected) Color.parseColor("#222222") else Color.parseColor("#858c9f")
                    }
                )
            }
            models = menuItems
        }

        // Paging happens only through the tabs, and a limit of 3 keeps all pages alive when
        // switching.
        with(binding.viewPager) {
            // 禁止用户滑动 ViewPager2
            isUserInputEnabled = false
            // 缓存数量，等于选项卡数量
            offscreenPageLimit = menuItems.size
            // registerOnPageChangeCallback 添加页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the tab strip in step when the page changes by any route, not only by
                    // a tab click.
                    binding.recyclerView.bindingAdapter.setChecked(position, true)
                    val activity = requireActivity() as MainActivity
                    activity.updateTabState()
                    // The loading flag is true only on page 1; resetTabs runs for pages 1 and 2.
                    binding.setLoading(position == 1)
                    if (position != 0) {
                        activity.resetTabs()
                    }
                    // Rebinds every tab so onBind picks up the white or dark color set for the new
                    // page.
                    binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                }
            })
            adapter = object : FragmentStateAdapter(this@HomeFragment) {
                override fun getItemCount(): Int = menuItems.size

                override fun createFragment(position: Int): Fragment {
                    // Types 1, 2 and 3 map to the three fragments; any other type throws.
                    val type = menuItems[position].type
                    return when (type) {
                        1 -> MyWatchFragment()
                        2 -> RecommendFragment()
                        3 -> PlayletListFragment()
                        else -> throw IllegalArgumentException("unknown type: $type.")
                    }
                }
            }
        }

        // Starts on index 1; onChecked then moves the pager to page 1.
        binding.recyclerView.bindingAdapter.setChecked(1, true)

        binding.titleText.clickWithTrigger {
            navigateTo(SearchActivity::class.java)
        }
        binding.topBar.clickWithTrigger {
            navigateTo(ViewingHistoryActivity::class.java)
        }
        binding.avatarView.clickWithTrigger {
            val permissions = listOf(
                "android.permission.CAMERA",
                "android.permission.READ_MEDIA_IMAGES",
            )
            // Receives this fragment, the two permissions and two callbacks; the first opens
            // ScanActivity when its flag is true.
            b.m(
                this@HomeFragment,
                permissions,
                { _, all ->
                    if (all) {
                        navigateTo(ScanActivity::class.java)
                    }
                },
                { denied, all ->
                    if (all) {
                        // When the second callback's flag is true, XXPermissions opens the
                        // permission screen for the denied list.
                        XXPermissions.startPermissionActivity(requireActivity(), denied)
                    }
                }
            )
        }
    }
}

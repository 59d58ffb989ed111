/*
 * Binds the home fragment's header to one Boolean variable, loading. setLoading or setVariable
 * stores the value, marks a dirty bit and requests a rebind. executeBindings later reads and
 * clears the dirty flags under the lock and swaps icons, colours, backgrounds and selected state
 * for the top bar, avatar and title text. invalidateAll sets its own bit, so the whole header is
 * rebound even when loading never changed. The lock guards only mDirtyFlags; the view updates run
 * outside it.
 */
package com.zalvaro.jmm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bindiing.setViewSelected

class FragmentHomeBindingImpl : FragmentHomeBinding {
    /**
     * Bit 1 means loading changed and bit 2 means invalidateAll; -1 starts with every bit set.
     */
    private var mDirtyFlags = -1L

    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        component, view, bindings[0] as ConstraintLayout
        , bindings[2] as ImageView
        , bindings[1] as ImageView
        , bindings[5] as RecyclerView
        , bindings[3] as TextView
        , bindings[4] as ViewPager2
    ) {
        // The layout tags were only needed to locate these views in mapBindings, and clearing them
        // leaves the views untagged.
        this.container.setTag(null);
        this.topBar.setTag(null);
        this.avatarView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll()
    }

    constructor(
        view: View, component: DataBindingComponent?
    ) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewIdMap))

    companion object {
        // Views without binding tags are located by id: tabLayout lands at index 4 and
        // recyclerView at index 5 of the six-slot bindings array.
        private val sViewIdMap = SparseIntArray()

        init {
            sViewIdMap.put(R.id.tabLayout, 4)
            sViewIdMap.put(R.id.recyclerView, 5)
        }
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
        // ORing keeps any pending invalidateAll bit. The id 10 is the same variable id that
        // setVariable accepts.
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
        notifyPropertyChanged(10)
        super.requestRebind();
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Flags are copied and cleared together under the lock. A change that arrives during the
        // view updates therefore sets new bits and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val loadingValue = loading
        // Mask 3 covers both the loading bit and the invalidateAll bit.
        if (dirtyFlags and 3L != 0L) {
            if (dirtyFlags and 3.toLong() != 0L) {

                if (loadingValue) {
                    dirtyFlags = dirtyFlags or 8L.or(32L).or(128L).or(512L).or(2048L)
                } else {
                    dirtyFlags = dirtyFlags or 4L.or(16L).or(64L).or(256L).or(1024L)
                }
            }
            // Each resource pair picks its first item when loading is true. For example, true
            // gives the white scan and history icons, search2 with search_bg2, and color_bfffffff
            // text. False gives the black icons, search1, search_bg1 and color_858c9f.
            val loadingAvatarBgDrawableAvatarViewAndroidDrawableList =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    avatarView.getContext(),
                    if (loadingValue) R.drawable.ic_main_scan_white else R.drawable.ic_main_scan_black
                )
            val loadingTitleTextColorTitleTextAndroidColorList =
                getColorFromResource(
                    titleText,
                    if (loadingValue) R.color.color_bfffffff else R.color.color_858c9f
                )
            val loadingTopBarBackgroundDrawableTopBarAndroidDrawableList =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    topBar.getContext(),
                    if (loadingValue) R.drawable.ic_main_history_white else R.drawable.ic_main_history_black
                )
            val loadingTitleTextCompoundDrawableTitleTextAndroidDrawableList =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    titleText.getContext(),
                    if (loadingValue) R.drawable.ic_main_search2 else R.drawable.ic_main_search1
                )
            val loadingTitleTextBackgroundDrawableTitleTextAndroidDrawableList =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    titleText.getContext(),
                    if (loadingValue) R.drawable.ic_main_search_bg2 else R.drawable.ic_main_search_bg1
                )
            topBar.setImageDrawable(loadingTopBarBackgroundDrawableTopBarAndroidDrawableList)
            topBar.setViewSelected(loadingValue)
            avatarView.setImageDrawable(loadingAvatarBgDrawableAvatarViewAndroidDrawableList)
            avatarView.setViewSelected(loadingValue)
            // drawable at the end of the title text
            loadingTitleTextCompoundDrawableTitleTextAndroidDrawableList?.setBounds(0, 0, loadingTitleTextCompoundDrawableTitleTextAndroidDrawableList.getIntrinsicWidth(), loadingTitleTextCompoundDrawableTitleTextAndroidDrawableList.getIntrinsicHeight())
            // Bounds were set to the intrinsic size just above because compound drawables are
            // drawn with their existing bounds. Only the end slot, index 2, is replaced.
            val titleTextDrawables = titleText.getCompoundDrawablesRelative()
            titleText.setCompoundDrawablesRelative(titleTextDrawables[0], titleTextDrawables[1], loadingTitleTextCompoundDrawableTitleTextAndroidDrawableList, titleTextDrawables[3])
            titleText.setViewSelected(loadingValue)
            ViewBindingAdapter.setBackground(titleText, loadingTitleTextBackgroundDrawableTitleTextAndroidDrawableList)
            titleText.setTextColor(loadingTitleTextColorTitleTextAndroidColorList)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any bit left set, including a fresh invalidateAll, means a rebind is still due.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        // No observable fields are registered, so there is nothing to react to here.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (10 == variableId) {
            // The cast expects a non-null Boolean. Any other id returns false, which tells the
            // caller the variable does not belong to this layout.
            setLoading(variable as Boolean)
        } else {
            variableSet = false
        }
        return variableSet
    }
}

/*
 * Binding for the episode panel whose only variable is an episode bean. setEpisode and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes the mask under the lock
 * and, when either bit is set, loads the episode's cover path into the cover image. The switch and
 * the other views are only looked up, never written by a binding.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class DialogEpisodePanelBindingImpl extends DialogEpisodePanelBinding  {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means the episode was set, bit 2 means invalidateAll; mask 3 covers both.
     */
    public long dirtyFlags;


    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj)
    {
        // Id 2 is the episode bean; any other id returns false.
        if (2 == i)
            setEpisode((EpisodeListData.DataBean)obj);
        else
            return false;
        return true;
    }

    @Override
    public final void setEpisode(@Nullable EpisodeListData.DataBean databean)
    {
        episode = databean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        long l1;
        String s;
        synchronized (this) {
            // Snapshot and clear under the lock, so an episode set during the pass marks the next
            // pass.
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        com.velnono.lib.base.bean.EpisodeListData.DataBean databean = episode;
        s = null;
        // A null episode leaves the path null, and that null still reaches the loader.
        if((l1 & 3L) != 0L && databean != null)
            s = databean.getCoverPath();
        if((l1 & 3L) != 0L)
            ViewBindingAdapters.loadImage(coverImage, s, 6F, false, true);
    }

    static 
    {
        // Slots 2 to 8 are found by id; slot 0 is the root and slot 1 the tagged cover image.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_type, 3);
        VIEWS_WITH_IDS.put(R.id.tvAutoLock, 4);
        VIEWS_WITH_IDS.put(R.id.switchAutoLock, 5);
        VIEWS_WITH_IDS.put(R.id.iv_retract, 6);
        VIEWS_WITH_IDS.put(R.id.rv_title, 7);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 8);
    }

    public DialogEpisodePanelBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingcomponent)
    {
        this(bindingcomponent, view, mapBindings(bindingcomponent, view, 9, null, VIEWS_WITH_IDS));
    }

    private DialogEpisodePanelBindingImpl(@Nullable DataBindingComponent bindingcomponent, View view, @NonNull Object aobj[])
    {
        // toggleSwitch comes from slot 5, the view with id switchAutoLock.
        super(bindingcomponent, view, (ConstraintLayout)aobj[0], (ImageView)aobj[1], (Switch)aobj[5]);
        // Becomes 2 when invalidateAll runs below.
        dirtyFlags = -1L;
        container.setTag(null);
        coverImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

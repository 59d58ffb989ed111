/*
 * Abstract binding for the episode panel dialog. It holds the root container, cover image and
 * toggle switch, plus a bindable episode bean that the subclass applies through setEpisode. The
 * static bind attaches an existing view using the default binding component and this layout's id.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.EpisodeListData;

public abstract class DialogEpisodePanelBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Switch toggleSwitch;

    public DialogEpisodePanelBinding(Object obj, View view, ConstraintLayout container,
                                        ImageView coverImage, Switch toggleSwitch) {
        // No local observable fields are registered.
        super(obj, view, 0);
        this.container = container;
        this.coverImage = coverImage;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setEpisode(@Nullable EpisodeListData.DataBean episode);

    public static final int INCLUDE_FLAG = 0;
    @Bindable
    public EpisodeListData.DataBean episode;

    /**
     * Binds the root of dialog_episode_panel, which carries the tag layout/dialog_episode_panel_0.
     */
    @NonNull
    public static DialogEpisodePanelBinding bind(@NonNull android.view.View view) {
        // The cast succeeds only when the view's layout produces a binding of this class.
        return (DialogEpisodePanelBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.dialog_episode_panel);
    }
}

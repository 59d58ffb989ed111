/*
 * Bottom sheet that lists a series' episodes in pages of 30, with a row of page titles above a
 * horizontally snapping pager. onCreate binds the data, builds the titles and page sublists, and
 * opens on the page holding currentIndex. It keeps the title row and pager in step both ways:
 * tapping a title scrolls the pager, and a settled scroll selects the matching title. Choosing an
 * episode reports its position in the whole list through callback and closes the panel. The switch
 * saves the auto-unlock setting through AutoUnlockCheckListener.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.player.EpisodePanelParentAdapter;
import com.zalvaro.jmm.adapter.player.EpisodePanelTitleAdapter;
import com.zalvaro.jmm.databinding.DialogEpisodePanelBinding;

import java.util.ArrayList;
import java.util.List;

public final class EpisodePanelDialog extends Dialog {

    public final Activity activity;
    public DialogEpisodePanelBinding binding;
    public RecyclerView episodeList, titleList;
    public EpisodePanelParentAdapter parentAdapter;
    public EpisodePanelTitleAdapter titleAdapter;
    public final EpisodeListData.DataBean dataBean;
    public TextView titleView, statusView;
    public ImageView closeButton;
    /**
     * One sublist view per page over dataBean's episode list, filled in onCreate; pages share
     * storage with that list.
     */
    public final ArrayList<List<EpisodeListData.DataBean.EpisodesBean>> pages = new ArrayList<>();
    /**
     * Position in the episode list, used both to find the current episode's index field and to
     * choose the opening page.
     */
    public final int currentIndex;
    public EpisodePanelCallback callback;

    public EpisodePanelDialog(@NonNull Activity activity, EpisodeListData.DataBean dataBean,int currentIndex) {
        super(activity);
        this.activity = activity;
        this.dataBean = dataBean;
        this.currentIndex = currentIndex;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_episode_panel);
        // Binds the already inflated view so the panel's views are not inflated a second time.
        View viewById = findViewById(R.id.dialog_episode_panel_binding_0);
        binding = DialogEpisodePanelBinding.bind(viewById);
        binding.setEpisode(dataBean);
        // The switch state is set before its listener is attached, so this initial setChecked
        // never reaches the server.
        binding.toggleSwitch.setChecked(Bean.getInstance().getUserInfo().isAutoUnlockEpisode());
        binding.toggleSwitch.setOnCheckedChangeListener(new AutoUnlockCheckListener(this,0));

        closeButton = findViewById(R.id.close_button);
        titleView = findViewById(R.id.title);
        titleList = findViewById(R.id.title_list);
        episodeList = findViewById(R.id.episode_list);
        statusView = findViewById(R.id.status);

        titleView.setText(dataBean.getTitle());
        com.alipay.sdk.m.c.a.n(statusView, 0x1aFFFFFF, activity.getResources().getDimensionPixelOffset(R.dimen.px_18));
        // Status 0 shows the ongoing label; any other value shows the finished label.
        if (dataBean.getStatus() == 0) {
            statusView.setText("更新中");
        } else {
            statusView.setText("已完结");
        }

        titleAdapter = new EpisodePanelTitleAdapter();
        titleList.setAdapter(titleAdapter);
        // A tapped page title scrolls the episode pages to that page.
        titleAdapter.listener = (item) ->{
            // Title positions line up with page positions because both lists are filled in the
            // same loop below.
            episodeList.scrollToPosition(item);
        };

        // The adapter receives the index field of the episode at currentIndex, not currentIndex
        // itself.
        parentAdapter = new EpisodePanelParentAdapter(activity,dataBean.getEpisodes().get(currentIndex).getIndex());
        // index is a cell inside the page on screen (pages of 30); the callback gets the position
        // in the whole episode list, and the panel closes.
        parentAdapter.childCallback = (index) ->{
            if (callback != null) {
                callback.onEpisodeSelected(titleAdapter.selectedPosition * 30 + index);
            }
            dismiss();
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        episodeList.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each fling on one whole page, so exactly one page fills the view
        // once scrolling stops.
        snapHelper.attachToRecyclerView(episodeList);
        episodeList.setAdapter(parentAdapter);
        episodeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当滚动结束，更新分页标题的选中项
                    int lastItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // The first visible position is the page that snapped into view, so it doubles
                    // as the title index; notifyDataSetChanged redraws the highlight.
                    titleAdapter.selectedPosition = lastItemPosition;
                    titleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // split the episodes into pages of 30
        int count = dataBean.getEpisodes().size();
        ArrayList<String> pageTitles = new ArrayList<>();
        int i = 0;
        // Each pass takes 30 from the remaining count. With 75 episodes, count goes 45, 15, -15,
        // giving titles 1-30, 31-60 and 61-75 over positions 0-29, 30-59 and 60-74. With exactly
        // 60, the second pass reaches 0 and takes the else branch, so the last title ends at the
        // list size. An empty list makes no pages.
        while(count>0){
            count = count - 30;
            if (count > 0){
                pageTitles.add((i*30+1) + "-" + (i*30+30));
                pages.add(dataBean.getEpisodes().subList(i*30,i*30+30));
            }else{
                pageTitles.add((i*30+1) + "-" + dataBean.getEpisodes().size());
                pages.add(dataBean.getEpisodes().subList(i*30,dataBean.getEpisodes().size()));
            }
            i++;
        }
        titleAdapter.titles = pageTitles;
        // Integer division picks the page holding currentIndex: position 45 falls on page 1,
        // titled 31-60.
        int selectedPosition = currentIndex/30;
        titleAdapter.selectedPosition = selectedPosition;
        titleAdapter.notifyDataSetChanged();
        parentAdapter.submitList(pages);
        // scrollToPosition jumps without animation, so the panel opens directly on the selected
        // page.
        episodeList.scrollToPosition(selectedPosition);
        closeButton.setOnClickListener(new ViewClickListener(this,0));

        // Window attributes are set after the content, stretching the sheet to full width at the
        // bottom on a transparent background.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void show() {
        super.show();
    }


    public interface EpisodePanelCallback {
        void onEpisodeSelected(int position);
    }
}

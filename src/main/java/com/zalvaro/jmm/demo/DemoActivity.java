/*
 * Demo screen that decodes a built-in JSON episode list, shows it in a RecyclerView through
 * PlayerAdapter and hands the same episodes to a PlayerController. initView looks up the views,
 * and initData depends on them. initData builds the adapter, decodes the JSON with Gson, submits
 * the list, registers each episode with the player at its list position and installs a listener
 * whose callbacks are all empty. The Next button then asks the player to select position playIndex
 * and advances that counter, so the first click selects 0, the second 1, and so on.
 */
package com.zalvaro.jmm.demo;

import android.view.TextureView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.InfoBean;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.player.PlayerController;
import com.zalvaro.jmm.player.listener.PlayerEventListener;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseViewActivity {
    public RecyclerView recyclerView;
    public Button next;
    public PlayerController player;
    /**
     * Replaced in initData by the list decoded from json; this empty list only holds until then.
     */
    public List<EpisodeListData.DataBean.EpisodesBean> episodes = new ArrayList<>();
    /**
     * Position handed to the player on the next Next click; it starts at 0 and is increased only
     * after each call.
     */
    public int playIndex = 0;
    public PlayerAdapter adapter;
    /**
     * Fixed sample in the shape EpisodeListData expects; initData decodes it in place of a network
     * response.
     */
    public final String json = "{\"code\":0,\"msg\":\"success\",\"data\":{\"id\":3,\"title\":\"镇国龙帅\",\"coverPath\":\"https://cover.example/cover/66d89a4e50624b568a045da3bcd4e025.jpg\",\"intro\":\"镇国龙帅\",\"favoriteNum\":3,\"favorite\":true,\"lastEpisodeId\":93,\"lastPlayIndex\":69,\"lastPlayIndexTime\":25433,\"episodes\":[{\"id\":130,\"index\":1,\"coverPath\":\"https://vod.example/vod-2a14be/5d8ad4508feb71eebdca6732b68e0102/snapshots/968c3cf7f8ae47298e6d7d658431108d-00005.jpg\",\"lock\":false,\"playMode\":0,\"points\":0,\"url\":\"https://vod.example/vod-2a14be/5d8ad4508feb71eebdca6732b68e0102/fc8f64e26038466dafe2e6611dbd03aa-b78c71ad7df9ff6910a0586710fa9eed-sd.m3u8\",\"requestId\":\"CE890918-9D82-5B0B-A981-7D35198CC4D7\"},{\"id\":127,\"index\":2,\"coverPath\":\"https://vod.example/vod-2a14be/b04d895d8feb71eeb51f5017e1f90102/snapshots/0c496d6cc1eb4104983cbe7f1c5207a2-00005.jpg\",\"lock\":false,\"playMode\":0,\"points\":0,\"url\":\"https://vod.example/vod-2a14be/b04d895d8feb71eeb51f5017e1f90102/f311dcb4650a4244aaa9cc64c192648c-6a1c089beea4bdd09196209e3a9d8ae3-sd.m3u8\",\"requestId\":\"19D7EF07-8B1C-5990-B433-CB5E23BDB150\"},{\"id\":112,\"index\":3,\"coverPath\":\"https://vod.example/vod-2a14be/5d8c0cd08feb71eea65a5420848c0102/snapshots/a1de1387baaf48848a170325991fbdb2-00005.jpg\",\"lock\":false,\"playMode\":0,\"points\":0,\"url\":\"https://vod.example/vod-2a14be/5d8c0cd08feb71eea65a5420848c0102/8b5928d66f9847e1a475129f001ba3d1-991f9e67c004b356ae5c3785ecf190aa-sd.m3u8\",\"requestId\":\"41176E4D-EE80-541A-982F-C9C9929DED0B\"},{\"id\":105,\"index\":4,\"coverPath\":\"https://vod.example/vod-2a14be/b04d895d8feb71eea2875017f0e80102/snapshots/e037790fef4643b5874fd7eab02d1239-00005.jpg\",\"lock\":false,\"playMode\":0,\"points\":0,\"url\":\"https://vod.example/vod-2a14be/b04d895d8feb71eea2875017f0e80102/916aa7902e2c430a9e892693ac35e29d-c875b37a3bf7c8faf2f07eda1f46e9bc-sd.m3u8\",\"requestId\":\"5002597A-3E0F-5425-AD42-BE1B8E45B615\"},{\"id\":117,\"index\":5,\"coverPath\":\"https://vod.example/vod-2a14be/5db407308feb71eea0860764b3ec0102/snapshots/07af40760a574700802ded0b4114bf7f-00005.jpg\",\"lock\":false,\"playMode\":0,\"points\":0,\"url\":\"https://vod.example/vod-2a14be/5db407308feb71eea0860764b3ec0102/0b679a19364c40759d48e5428a2f5ba7-712db9277751c10b9868e90f1baeae26-sd.m3u8\",\"requestId\":\"5B0DDC90-5D86-572E-84FE-70CE43B02AB4\"}]}}";
    @Override
    public final int getLayoutId() {
        // The layout must contain the next, recyclerview and video_view ids that initView looks
        // up.
        return R.layout.activity_demo;
    }

    @Override
    public final void initView() {
        // These lookups must run before initData, which uses next and recyclerView without null
        // checks.
        next = findViewById(R.id.next);
        recyclerView = findViewById(R.id.recyclerview);
        TextureView textureView = findViewById(R.id.video_view);
    }

    @Override
    public final void initData() {
        // The adapter is attached before it has data; submitList fills it once the JSON is
        // decoded.
        adapter = new PlayerAdapter(this);

        recyclerView.setAdapter(adapter);
        Gson gson = new Gson();
        // getData() and getEpisodes() are read without null checks, so the JSON must hold a data
        // object with an episodes array.
        EpisodeListData listData = gson.fromJson(json,EpisodeListData.class);
        episodes = listData.getData().getEpisodes();
        adapter.submitList(episodes);
        // The controller is created only after the list exists, because each episode is added to
        // it right away.
        player = new PlayerController(this);
        // Queues the sample episodes on the player; the demo follows none of its events.
        for (int i = 0; i < episodes.size(); i++) {
            player.addEpisode(episodes.get(i), i);
        }
        player.callback = new PlayerEventListener() {
            @Override public void onProgress(long currentTime) { }
            @Override public void onSeekComplete(int index) { }
            @Override public void onBufferingUpdate(int percent) { }
            @Override public void onVideoSizeChanged(int videoWidth) { }
            @Override public void onInfo(int status, InfoBean bean) { }
            @Override public void onError() { }
            @Override public void onPlayStateChanged(int oldStatus) { }
            @Override public void onPrepared() { }
        };

        // Each click selects playIndex and then increments it. For example, three clicks pass 0, 1
        // and 2 in turn, and the second argument is always null.
        next.setOnClickListener(v -> {
            player.onPageSelected(playIndex,null);
            playIndex++;
        });
    }

    /**
     * Nothing is registered here; the only click listener is set in initData.
     */
    @Override
    public final void initListener() {

    }
}

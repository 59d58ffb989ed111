/*
 * Connects a page's TextureView to the player through the adapter callback. When the texture
 * becomes available, it wraps the texture in a new Surface, stores it on the holder and passes it
 * to the callback with the adapter position. When the texture is destroyed, it drops the holder's
 * surface and calls onVideoTouch. It then shows the cover and hides the next-episode view, even
 * when there is no callback.
 */
package com.zalvaro.jmm.adapter.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Surface纹理监听器
 */
public final class PlayerSurfaceListener implements TextureView.SurfaceTextureListener {
    public final PlayerAdapter.ViewHolder holder;

    public PlayerSurfaceListener(PlayerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        PlayerAdapter.ViewHolder holder = this.holder;
        holder.surface = new Surface(surfaceTexture);
        if (holder.adapter.callback != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is not bound
            // at that moment.
            holder.adapter.callback.onSurfaceAvailable(holder.getAdapterPosition(), holder.surface);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {}

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        PlayerAdapter.ViewHolder holder = this.holder;
        holder.surface = null;
        if (holder.adapter.callback != null) {
            holder.getAdapterPosition();
            holder.adapter.callback.onVideoTouch();
        }
        holder.setCoverVisible(true);
        holder.setNextVisible(false);
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
}

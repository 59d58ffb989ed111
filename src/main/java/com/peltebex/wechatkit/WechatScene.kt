package com.peltebex.wechatkit

/**
 * Where a WeChat share goes: a chat with a friend (Session) or the friends' feed (Timeline).
 * Java callers use the objects as WechatScene.Session.INSTANCE.
 */
sealed class WechatScene {
    /**
     * Any scene that is not Timeline, null included, goes to a chat.
     */
    object Session : WechatScene()

    object Timeline : WechatScene()
}

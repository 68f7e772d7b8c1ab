package app.vod;

/**
 * NetStreamPlayer sends 1 on first frame, 2 on header failure.
 */
public interface MessageCallback {

    /**
     * 通知回调函数
     *
     * @param what  消息类型
     * @param extra 附加信息
     * @param pbrc  预留
     */
    void onEvent(int what, int extra, int pbrc);
}

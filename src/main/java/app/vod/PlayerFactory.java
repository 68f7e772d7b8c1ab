/*
 * Chooses a player implementation from a Uri. create sends the "file" scheme, in any case, to
 * FilePlayer, and every other scheme to createPlayer. createPlayer picks VodPlayer when a path
 * segment matches a playback keyword, and NetStreamPlayer otherwise. Construction errors from the
 * chosen player propagate as MediaPlayerException.
 */
package app.vod;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

public class PlayerFactory {

    /**
     * Keys are compared against whole lowercase path segments, so the colon-suffixed keys only
     * match a segment ending in that colon.
     */
    private static final String FILE_KEY = "file";
    private static final String VOD_BY_NAME_KEY = "vodbyname";
    private static final String VOD_BY_TIME_KEY = "vodbytime";
    private static final String VOD_KEY = "vod";
    private static final String PCNVR_KEY = "pcnvr:";
    private static final String VRM_KEY = "vrm:";
    private static final String NCG_PLAYBAcK_KEY = "ncg_playback:";

    private static PlayerBase createPlayer(Uri uri) throws MediaPlayerException {
        if (null == uri) {
            throw new MediaPlayerException("Uri is null!", 6);
        }
        String scheme = null;
        // Holds the path, not the scheme. A null or empty path yields an empty array and code 7.
        scheme = uri.getPath();
        String[] args = splitPath(scheme);
        if (args.length == 0) {
            throw new MediaPlayerException("parse Uri failed!", 7);
        }
        PlayerBase player = null;
        boolean isVodByName = false;
        // For example, path "/Vod/12" splits into "", "vod" and "12" and selects VodPlayer, while
        // "/live/12" has no keyword and selects NetStreamPlayer.
        for (String s : args) {
            if (s.equals(VOD_BY_NAME_KEY) || s.equals(VOD_BY_TIME_KEY) || s.equals(VOD_KEY)
                    || s.equals(PCNVR_KEY) || s.equals(VRM_KEY) || s.equals(FILE_KEY)
                    || s.equals(NCG_PLAYBAcK_KEY)) {
                isVodByName = true;
                break;
            }
        }
        if (isVodByName) {
            player = new VodPlayer(uri);
        } else {
            player = new NetStreamPlayer(uri);
        }
        return player;
    }

    /**
     * 创建播放器对象实例
     *
     * @param uri Uri表示的路径或者ＵＲＬ
     * @return 返回PlayerBase对象
     * @throws MediaPlayerException 媒体播放器异常
     */
    public static PlayerBase create(Uri uri) throws MediaPlayerException {
        if (null == uri) {
            throw new MediaPlayerException("Uri is null!", 6);
        }
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("")) {
            throw new MediaPlayerException("Parse Uri failed!", 7);
        }
        PlayerBase player = null;
        boolean isFileType = false;
        if (scheme.toLowerCase().equals("file")) {
            isFileType = true;
        }

        if (isFileType) {
            player = new FilePlayer(uri);
        } else {
            player = createPlayer(uri);
        }
        return player;
    }

    private static String[] splitPath(String pathStr) {
        if (pathStr == null || pathStr.equals("")) {
            return new String[0];
        }
        // Lowercased first so matching ignores case. String.split drops trailing empty segments.
        String[] sptStrs = pathStr.toLowerCase().split("/");
        if (sptStrs == null) {
            return new String[0];
        }
        return sptStrs;
    }

}

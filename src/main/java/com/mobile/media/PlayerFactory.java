/*
 * Chooses a player from the Uri. A file scheme, compared case-insensitively, gets a FilePlayer. A
 * Uri whose lower-cased path has a segment naming a playback kind gets a VodPlayer, and any other
 * Uri gets a live BasePlayer. A null Uri fails with code 6; a missing scheme or an empty path
 * fails with code 7.
 */
package com.mobile.media;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

/**
 * 生成player
 */
public final class PlayerFactory {

	public static AbstractPlayer createPlayer(Uri uri)
			throws MediaPlayerException {
		if (null == uri) {
			throw new MediaPlayerException("Uri is null!", 6);
		}

		String scheme = uri.getScheme();
		if ((null == scheme) || (scheme.equals(""))) {
			throw new MediaPlayerException("Parse Uri failed!", 7);
		}

		if (scheme.toLowerCase().equals("file")) {
			return new FilePlayer(uri);
		} else {
			if (null == uri) {
				throw new MediaPlayerException("Uri is null!", 6);
			}
			String uriPath = uri.getPath();
			String[] parameters;
			if ((null == uriPath) || uriPath.equals("")) {
				parameters = new String[0];
			} else {
				uriPath = uriPath.toLowerCase();
				// For example, the path /VOD/ch1 becomes /vod/ch1 and splits into "", "vod" and
				// "ch1", which matches vod. A path of only / splits to an empty array and fails
				// below.
				parameters = uriPath.split("/");
				if (null == parameters) {
					parameters = new String[0];
				}
			}

			if (0 == parameters.length) {
				throw new MediaPlayerException("parse Uri failed!", 7);
			}

			// The first matching segment decides. Segments are compared whole, so the forms ending
			// in a colon must appear as complete segments.
			for (String s : parameters) {
				if (s.equals("vodbyname") || s.equals("vodbytime")
						|| s.equals("vod") || s.equals("pcnvr:")
						|| s.equals("vrm:") || s.equals("file")
						|| s.equals("ncg_playback:")) {
					return new VodPlayer(uri);
				}
			}
		}

		// When no segment matches, the Uri is treated as a live stream.
		return new BasePlayer(uri);
	}
}

/*
 * Timer task that reads the played time from the activity's player and passes it to
 * FilePlayerActivity.reportPlayedTime; it does nothing while the player is null.
 */
package com.mobile.testDemo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PlayerException;

import java.util.TimerTask;

final class FileProgressTask extends TimerTask {

    final FilePlayerActivity activity;

    FileProgressTask(FilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.player != null) {
            // If either exception is thrown, position keeps its initial 0 and 0 is still reported.
            long position = 0;
            try {
                position = activity.player.getPlayedTime();
            } catch (MediaPlayerException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (PlayerException e) {
                ThrowableExtension.printStackTrace(e);
            }
            FilePlayerActivity.reportPlayedTime(activity, position);
        }
    }

}

// Stand-in for the aigestudio Downloader listener SimpleDListener (the library is not served):
// onStart(file length) when the transfer starts, onProgress(bytes so far) as it goes, onFinish()
// when the file is complete, onStop() when the task was stopped, onError(status, message) on
// failure. The parameters the app does not use are left out, as in its shrunk build. It is called
// on the download thread.
package cn.aigestudio.downloader.interfaces;

public abstract class SimpleDListener {

    public void onStart(int fileLength) {
    }

    public void onProgress(int progress) {
    }

    public void onFinish() {
    }

    public void onStop() {
    }

    public void onError(int status, String error) {
    }
}

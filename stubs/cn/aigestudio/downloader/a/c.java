// Stand-in for the aigestudio Downloader listener (shrunk name c; the library is not served):
// a(file length) when the transfer starts, b(bytes so far) as it goes, a() when the file is
// complete, b() when the task was stopped, a(status, message) on failure. It is called on the
// download thread.
package cn.aigestudio.downloader.a;

public abstract class c {

    public void a(int fileLength) {
    }

    public void b(int progress) {
    }

    public void a() {
    }

    public void b() {
    }

    public void a(int status, String error) {
    }
}

// Stand-in for the voiceutil helper (shrunk name d; the library is not served): a(recorder)
// releases a recorder quietly, as a screen does when it closes.
package cn.qssq666.voiceutil.record;

public class d {

    public static void a(e recorder) {
        if (recorder instanceof a_2)
            ((a_2) recorder).release();
    }
}

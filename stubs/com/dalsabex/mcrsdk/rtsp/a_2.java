// Stand-in for the MCR SDK's date-time value (shrunk name a_2; native RTSP client, not served): six
// int fields, each set by one letter with an argument and read by the same letter without.
package com.dalsabex.mcrsdk.rtsp;

public class a_2 {
    private final int[] fields = new int[6];

    public void a(int value) { fields[0] = value; }
    public void b(int value) { fields[1] = value; }
    public void c(int value) { fields[2] = value; }
    public void d(int value) { fields[3] = value; }
    public void e(int value) { fields[4] = value; }
    public void f(int value) { fields[5] = value; }

    public int a() { return fields[0]; }
    public int b() { return fields[1]; }
    public int c() { return fields[2]; }
    public int d() { return fields[3]; }
    public int e() { return fields[4]; }
    public int f() { return fields[5]; }
}

// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one line: its points, colour, point shape, label and style. No line chart view is
// used, so nothing reads them.
package com.hellocharts.model;

import java.util.List;

public class Line {

    public Line(List<PointValue> values) {
    }

    public void setColor(int color) {
    }

    public void setShape(ValueShape shape) {
    }

    public void a(String label) {
    }

    public void a(boolean flag) {
    }

    public void b(boolean flag) {
    }

    public void c(boolean flag) {
    }

    public void d(boolean flag) {
    }

    public void e(boolean flag) {
    }

    public void f(boolean flag) {
    }

    public void g(boolean flag) {
    }

    public void h(boolean flag) {
    }

    public void c(int color) {
    }

    public void e(int size) {
    }

    public void f(int size) {
    }
}

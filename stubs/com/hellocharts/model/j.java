// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one line (shrunk name): its points, colour, point shape and label. No line chart view is used,
// so the shrunk style setters below only keep what the model holds.
package com.hellocharts.model;

import java.util.List;

public class j {

    public final List<m> values;
    public int color;
    public ValueShape shape;
    public String label;

    public j(List<m> values) {
        this.values = values;
    }

    public void b(int color) {
        this.color = color;
    }

    public void a(ValueShape shape) {
        this.shape = shape;
    }

    public void a(String label) {
        this.label = label;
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

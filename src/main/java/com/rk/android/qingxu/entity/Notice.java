package com.rk.android.qingxu.entity;

/**
 * A notice of the marquee; two notices with the same title are equal, which is how a tapped
 * title is found in the list.
 */
public class Notice {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Notice && (title == null ? ((Notice) o).title == null : title.equals(((Notice) o).title));
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }
}

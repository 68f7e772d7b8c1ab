package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

/**
 * One choice of a select popup: a display name, its code and whether it is chosen. Two items with
 * the same name and code are equal, so a list can drop repeated kinds with contains().
 */
public class SelectItem {

    private String name;
    private boolean selected;
    private String code;

    public SelectItem(String name, boolean selected, String code) {
        this.name = name;
        this.selected = selected;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SelectItem)) {
            return false;
        }
        SelectItem other = (SelectItem) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(code, other.code);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (code == null ? 0 : code.hashCode());
    }
}

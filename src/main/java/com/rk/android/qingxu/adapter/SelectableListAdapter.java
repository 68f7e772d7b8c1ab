/*
 * Backs a list view with a mutable list and tracks which rows are selected, either as one item in
 * single-select mode or as a set of items in multi-select mode. Subclasses build each row in
 * getItemView, which getView forwards to. Every mutator calls notifyDataSetChanged so the view
 * redraws from the current list and selection.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义的List支持
 *  1.单选
 *  2.多选
 */

public abstract class SelectableListAdapter<T> extends BaseAdapter {
    /**
     * May be null until a mutator creates it; getCount then reports zero.
     */
    protected List<T> items;
    protected boolean multiSelect;
    /**
     * Multi-select state; it is kept apart from selectedItem, and toggleSelection updates only one
     * of the two, depending on multiSelect.
     */
    protected List<T> selectedItems = new ArrayList<T>();
    protected T selectedItem;
    protected LayoutInflater inflater;
    protected Activity activity;
    protected boolean editMode;

    public SelectableListAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Any failure, such as an out-of-range position or a null list, is caught, so the caller
        // gets null instead of an exception.
        T item = null;
        try {
            item = items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it shifts when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void selectAll() {
        if (items != null) {
            selectedItems.clear();
            selectedItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        if (items != null) {
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * In multi mode, tapping adds the item if it is absent and removes it if present. In single
     * mode, tapping the selected item clears it and tapping another one replaces it.
     */
    public void toggleSelection(int position) {
        T item = items.get(position);
        if (multiSelect) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
        } else {
            if (!item.equals(selectedItem)) {
                selectedItem = item;
            } else {
                selectedItem = null;
            }
        }
        notifyDataSetChanged();
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    /**
     * Clears and refills the existing list in place, so the list given to the constructor is
     * changed too; null input leaves the adapter empty.
     */
    public void replaceItems(List<T> newItems) {
        if (newItems == null) {
            newItems = new ArrayList<>();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addFirst(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(0, item);
        notifyDataSetChanged();
        // The newly inserted head item becomes the single selection, e.g. adding X to [A, B] gives
        // [X, A, B] with X selected.
        selectedItem = this.items.get(0);
    }

    public void addItems(List<T> newItems) {
        if (newItems == null) {
            newItems = new ArrayList<T>();
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> items) {
        if (items != null && items.size() != 0) {
            if (this.items != null) {
                this.items.removeAll(items);
                // Clears only the multi-select set; selectedItem is left as it was.
                selectedItems.clear();
                notifyDataSetChanged();
            }
        }
    }

    public void removeItem(T item) {
        if (items != null) {
            items.remove(item);
            // Clears only the single selection; selectedItems keeps its entries.
            selectedItem = null;
            notifyDataSetChanged();
        }
    }

    public void removeItemAt(int position) {
        if (items != null) {
            items.remove(position);
            selectedItem = null;
            notifyDataSetChanged();
        }
    }

    public void updateItem(T item) {
        if (items != null) {
            // indexOf matches by equals, so an equal but newer instance replaces the stored one;
            // the view is refreshed even when no match is found.
            int idx = items.indexOf(item);
            if (idx != -1) {
                items.set(idx, item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Both getters return the live lists, so changes made by callers need a notifyDataSetChanged
     * to show.
     */
    public List<T> getItems() {
        return this.items;
    }

    public List<T> getSelectedItems() {
        return this.selectedItems;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops both kinds of selection.
        if (!this.editMode) {
            this.selectedItem = null;
            this.selectedItems.clear();
        }
        notifyDataSetChanged();
    }
}

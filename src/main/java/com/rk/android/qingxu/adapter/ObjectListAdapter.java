/*
 * Base for list adapters over a mutable list of T. Subclasses supply only getItemView, while this
 * class answers the count, item and id queries. The add, remove and replace operations each end
 * with notifyDataSetChanged. The constructor keeps the given list by reference, so these
 * operations change the caller's list too; a null list is created on demand by addItems or
 * replaceItems.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {

    protected List<T> pendingItems=new ArrayList<>();

    /**
     * May be null until addItems or replaceItems runs, and getCount then reports 0.
     */
    protected List<T> dataList;
    protected LayoutInflater inflater;
    /**
     * Both removal methods set this to null; nothing in this class sets it to an item.
     */
    protected T selectedItem;
    protected Activity activity;

    public ObjectListAdapter(Activity activity, List<T> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * An unusable position is caught and logged rather than thrown, so callers get null and must
     * check for it.
     */
    public T getItem(int position) {
        T t = null;
        try {
            t = dataList.get(position);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return t;
    }

    /**
     * The id is just the position, so an id changes whenever earlier items are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    // 添加数据项
    public final void addItems(List<T> itemList) {
        // The first call on a null list creates an empty list to append to.
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        // add item to the end of the list
        dataList.addAll(itemList);
        // invalidate the listview to reload it
        notifyDataSetChanged();
    }

    // 删除指定下标数据项
    public final void removeItemAt(int position){
        // With a null list nothing is removed and no refresh is sent.
        if (dataList != null) {
            // remove the item from the list
            dataList.remove(position);
            selectedItem = null;
            // invalidate the listview to reload it
            notifyDataSetChanged();
        }
    }

    // 用新的数据列表替换原有的列表
    public final void replaceItems(List<T> chatInItemList) {
        // A null replacement leaves the list empty. The list is cleared in place, so the caller's
        // list from the constructor is emptied as well.
        if (chatInItemList == null) {
            chatInItemList = new ArrayList<T>();
        }
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        dataList.clear();
        dataList.addAll(chatInItemList);
        notifyDataSetChanged();
    }

    // 删除指定的数据项
    public final void removeItem(T item){
        // Removes the first element equal to item. If none matches, the list stays as it was, but
        // the selection is still cleared and the view refreshed.
        if (dataList != null) {
            // remove the item from the list
            dataList.remove(item);
            selectedItem = null;
            // invalidate the listview to reload it
            notifyDataSetChanged();
        }
    }

    public final List<T> getDataList() {
        return dataList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

}

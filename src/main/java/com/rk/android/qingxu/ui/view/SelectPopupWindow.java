/*
 * Shows a focusable popup with a list of SelectItem rows. A row tap reports that row's position
 * and code to the listener and then closes the popup. The short constructor picks a default size
 * and delegates to the full one, which inflates the view and then builds the list in setupList.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.SelectItemAdapter;
import com.rk.android.qingxu.entity.ecological.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private ListView listView;
    private ItemSelectListener listener;
    private SelectItemAdapter adapter;
    private List<SelectItem> items = new ArrayList<>();

    public SelectPopupWindow(Context context, List<SelectItem> items, ItemSelectListener listener) {
        // The default width is a third of the screen width in pixels, so 1080 px gives 360 px, and
        // the height wraps its content.
        this(context, context.getResources().getDisplayMetrics().widthPixels / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT, items, listener);
    }

    public SelectPopupWindow(Context mContext, int width, int height, List<SelectItem> items,
                             ItemSelectListener listener) {
        super(mContext);
        this.context = mContext;
        this.listener = listener;
        this.items = items;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.selsct_pop_view, null);
        setContentView(contentView);
        listView = contentView.findViewById(R.id.lvSelect);
        // An empty bitmap drawable gives the window a background without a visible fill, which the
        // outside-touch setting above works with.
        setBackgroundDrawable(new BitmapDrawable());
        setupList();
    }

    private void setupList() {
        adapter = new SelectItemAdapter(context, items);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is passed as is, and the item code is read from the list held by
                // the popup.
                listener.onItemSelected(position, items.get(position).getCode());
                dismiss();
            }
        });
    }

    /**
     * Receives the tapped row's index and the code of the item at that index.
     */
    public interface ItemSelectListener {

        void onItemSelected(int position, String itemId);
    }
}

/*
 * Toggles one EseyyInfo in the adapter's selection when its select image is tapped. It updates
 * that row's image at once through the holder captured at bind time.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;

final class EseyyClickListener implements View.OnClickListener{

    final EseyyInfo info;
    final EseyyAdapter.EseyyViewHolder holder;
    final EseyyAdapter adapter;

    EseyyClickListener(EseyyAdapter adapter, EseyyInfo info, EseyyAdapter.EseyyViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Removing an item that is not the last one only swaps this row's image; no other row is
        // redrawn.
        if(adapter.selectedItems.contains(info)){
            holder.selectView.setImageResource(R.drawable.eseyy_unselected);
            adapter.selectedItems.remove(info);
            // deselecting the last item leaves select mode
            if (adapter.selectedItems.size()==0) {
                adapter.selectMode=false;
                adapter.notifyDataSetChanged();
                adapter.listener.onAllDeselected();
                return;
            }
        }else{
            // Adding is reached only when contains was false, so the list never gets the same item
            // twice from here; all rows are then redrawn.
            adapter.selectedItems.add(info);
            holder.selectView.setImageResource(R.drawable.eseyy_selector);
            adapter.notifyDataSetChanged();
        }
    }
}

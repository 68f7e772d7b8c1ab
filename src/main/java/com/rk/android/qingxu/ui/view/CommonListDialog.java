/*
 * Shows a single-choice list of CommonListDialogEntity items, each row showing the item's name.
 * Tapping a row reports that item's name and code, then dismisses the dialog. The two public
 * constructors choose how the choice is reported: an ItemSelectCallback receives name and code,
 * and an ItemSelectListener also receives the position. When a listener is set, it takes
 * precedence. The inner adapter copies the items into its own list when it is created.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.CommonListDialogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表选择对话框
 */
public final class CommonListDialog extends Dialog implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	private CommonListDialog.CommonListAdapter itemAdapter;
	/**
	 * Replaced by the constructor's list and read by position in onItemClick, so its order must
	 * match the adapter's copy.
	 */
	private List<CommonListDialogEntity> items=new ArrayList<>();
	private Context context;
	/**结果回调*/
	CommonListDialog.ItemSelectCallback callback;
	/**
	 * Set only by the listener constructor, after it has passed a null callback to the other
	 * constructor.
	 */
	CommonListDialog.ItemSelectListener listener;

	private CommonListDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	public CommonListDialog(Context context, ItemSelectCallback callback, List<CommonListDialogEntity> items) {
		this(context);
		this.context = context;
		this.callback = callback;
		this.items=items;
	}

	public CommonListDialog(Context context, ItemSelectListener listener, List<CommonListDialogEntity> items) {
		// The cast picks the callback overload; a bare null would match both three-argument
		// constructors.
		this(context, (ItemSelectCallback) null, items);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list1);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		itemAdapter=new CommonListDialog.CommonListAdapter(context, items);
		listView.setAdapter(itemAdapter);
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		String itemName=items.get(position).getName();
		String itemCode=items.get(position).getCode();

		// If there is no listener, the callback is used without a null check, so one of the two
		// must be non-null.
		if (listener != null) {
			listener.onItemSelected(position, itemName, itemCode);
		} else {
			callback.onSelect(itemName, itemCode);
		}
		dismiss();
	}
	
	/***
	 * 列表选择的结果
	 *
	 */
	public interface ItemSelectCallback {

		void onSelect(String name, String code);

	}

	/**
	 * 带位置的选择结果
	 */
	public interface ItemSelectListener {

		void onItemSelected(int position, String label, String code);

	}

	public final class CommonListAdapter extends BaseAdapter {

		/**
		 * The adapter's own copy, filled once in the constructor.
		 */
		private List<CommonListDialogEntity> items=new ArrayList<>();
		private Context context;

		public CommonListAdapter(Context context, List<CommonListDialogEntity> items) {
			this.context = context;
			// A null item list leaves this copy empty, giving zero rows.
			if(items!=null){
				this.items.addAll(items);
			}
			notifyDataSetChanged();
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ListItemHolder itemholder;
			// Inflates a row only when no recycled view is given and caches its TextView in the
			// tag, so recycled rows skip findViewById.
			if (convertView == null) {
				itemholder = new ListItemHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, parent, false);
				itemholder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(itemholder);
			} else {
				itemholder = (ListItemHolder) convertView.getTag();
			}
			itemholder.nameView.setText(items.get(position).getName());
			return convertView;
		}


		public final class ListItemHolder {
			public TextView nameView;
		}
	}
	
}

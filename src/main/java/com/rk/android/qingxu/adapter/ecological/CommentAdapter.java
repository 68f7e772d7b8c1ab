/*
 * Feeds a list view with comment rows showing the commenter, a formatted insert time and the
 * comment text. setComments copies comments into the adapter's own list and notifies observers,
 * and getView reads them by position, reusing rows through a view holder kept in each row's tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<Comment> comments;
	public CommentAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies rather than keeps the caller's list, so later changes to that list reach the adapter
	 * only when this is called again; the argument must not be null, or addAll throws.
	 */
	public void setComments(List<Comment> comments) {
		if (this.comments == null) {
			this.comments = new ArrayList<Comment>();
		}
		this.comments.clear();
		this.comments.addAll(comments);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Stays at zero until setComments has first been called, because the list is only created
		// there.
		if(comments != null && comments.size() > 0){
			return comments.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = (Comment) getItem(position);
		CommentViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			holder.contentText = (TextView) convertView.findViewById(R.id.tvComment);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// Prefers the login name and falls back to the user's name only when the login name is
		// null or empty.
		holder.nameText.setText(TextUtils.isEmpty(comment.getUser().getLoginNm())?comment.getUser().getName():comment.getUser().getLoginNm());
		holder.timeText.setText(DateUtils.formatDateTime(comment.getInsertTime()));
		holder.contentText.setText(comment.getCommentContent());
		return convertView;
	}

	public class CommentViewHolder {

		private TextView nameText, timeText, contentText;

	}
}

/*
 * Orders Comment objects by commentOrder, highest first.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

public class CommentsComparator implements Comparator<Comment> {

	/**
	 * Equal orders give 0, for example 5 and 5. An exception while reading either order, such as
	 * from a null Comment, also gives 0.
	 */
	@Override
	public int compare(Comment lhs, Comment rhs) {
		int left;
		int right;

		try {
			left = lhs.getCommentOrder();
			right = rhs.getCommentOrder();
		} catch (Exception e) {
			return 0;
		}
		if (left == right)
			return 0;
		if (left >= right)
			return -1;

		return 1;
	}

}

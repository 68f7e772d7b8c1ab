/*
 * Orders JcParam items by ascending getOrder value; for example, orders 3 and 5 give -1, so the
 * item with order 3 sorts first.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import com.rk.android.qingxu.entity.ecological.JcParam;

import java.util.Comparator;

/**
 * 检测项排行比较
 */
public final class JcParamOrderComparator implements Comparator 
{

	@Override
	public int compare(Object a, Object b)
	{
		return compareOrder((JcParam) a, (JcParam) b);
	}

	/**
	 * 比较检测项的排行
	 * 
	 * @param a 检测项A
	 * @param b 检测项B
	 * 
	 * @return 排行
	 */
	private static int compareOrder(JcParam a, JcParam b) 
	{
		try {
			int a1 = a.getOrder();
			int b1 = b.getOrder();
			if (a1 == b1) {
				return 0;
			}
			if (a1 < b1) {
				return -1;
			}
			else {
				return 1;
			}
		}
		catch (Exception ex) {
			// Any exception while reading the orders, such as a null item, makes the pair compare
			// as equal instead of failing the sort.
			return 0;
		}
	}

}

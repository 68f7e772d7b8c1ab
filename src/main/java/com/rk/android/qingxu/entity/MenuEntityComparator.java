/*
 * Orders MenuEntity objects by ascending getOrderId value; if either entity is null or reading its
 * order id throws, the pair compares as equal.
 */
package com.rk.android.qingxu.entity;

import com.rk.android.library.entity.MenuEntity;

import java.util.Comparator;

public class MenuEntityComparator implements Comparator<MenuEntity> {

    @Override
    public int compare(MenuEntity entity1, MenuEntity entity2) {
        try {
            int orderId1 = entity1.getOrderId();
            int orderId2 = entity2.getOrderId();

            if (orderId1 == orderId2) {
                return 0;
            }
            return orderId1 < orderId2 ? -1 : 1;
        } catch (Exception e) {
            return 0;
        }
    }
}

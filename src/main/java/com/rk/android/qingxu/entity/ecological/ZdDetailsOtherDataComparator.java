/*
 * Orders JcParam objects by ascending getOrder() value for sorting calls that take a Comparator.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

public class ZdDetailsOtherDataComparator implements Comparator<JcParam> {

    @Override
    public int compare( JcParam object1, JcParam object2 ) {
        try {
            int order1 =object1.getOrder();
            int order2 =object2.getOrder();
            if(order1<order2){
                return -1;
            }else if(order1>order2){
                return 1;
            }else{
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

}

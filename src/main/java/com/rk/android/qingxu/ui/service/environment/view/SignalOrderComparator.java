/*
 * Orders DistrictCountyBean.SignalListBean items by ascending getOrderNm through Float.compare. It
 * is typed over Object, so any other element type fails with a ClassCastException. One shared
 * INSTANCE is used, and the private constructor blocks others.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyBean;

import java.util.Comparator;

final class SignalOrderComparator implements Comparator<Object> {
  static final Comparator<Object> INSTANCE = new SignalOrderComparator();

  @Override
  public final int compare(Object o1, Object o2) {
    DistrictCountyBean.SignalListBean signalListBean2 = (DistrictCountyBean.SignalListBean) o2;
    return Float.compare(((DistrictCountyBean.SignalListBean) o1).getOrderNm(),
        signalListBean2.getOrderNm());
  }

  private SignalOrderComparator() {
  }
}

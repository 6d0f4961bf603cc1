/*
 * Contract for fragments that set up a given view, then load its data.
 */
package com.talrolio.shipper.common.interf;

import android.view.View;

public interface IBaseFragment {

    /**
     * 设置View
     */
    void initView(View view);

    /**
     * 设置View数据
     */
    void initData();


}

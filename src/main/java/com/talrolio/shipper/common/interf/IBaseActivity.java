/*
 * Contract for activities that set up their views, then fill them with data.
 */
package com.talrolio.shipper.common.interf;

public interface IBaseActivity {

    /**
     * 设置View
     */
    void initView();

    /**
     * 设置View数据
     */
    void initData();

}

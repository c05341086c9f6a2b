/*
 * Shows a static payment screen from activity_thanh_toan titled "Thanh toán", lets
 * AppUtils.setupBankCopyButtons set up its bank copy buttons, and simply finishes on back.
 */
package com.valmetec.datvemaybay;

import android.os.Bundle;

import com.valmetec.view.ui.BaseActivity;

public class ThanhToan extends BaseActivity
{
    public int CounterDefault = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_thanh_toan;
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar2().setTitle("Thanh toán");
        getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_ios_black_24dp);
        AppUtils.setupBankCopyButtons(this);
    }

}

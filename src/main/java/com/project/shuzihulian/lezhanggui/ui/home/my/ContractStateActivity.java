/*
 * Shows the contract signing status screen: it sets the title, a transparent status bar and its
 * layout, while the init and initData hooks do nothing.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;

/*
合同状态
* */
public class ContractStateActivity extends BaseActivity {
    
    @Override
    public void initViews() {
        setTitle("签约状态");
        setStatusBarColor(R.color.transparent);


    }

    @Override
    public int getLayoutId() {
        return R.layout.acactivity_contract_state;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }
}

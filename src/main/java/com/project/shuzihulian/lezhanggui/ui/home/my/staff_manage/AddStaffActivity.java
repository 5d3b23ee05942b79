/*
 * Screen for creating a staff account or editing an existing one, chosen by the "isEdit" intent
 * extra; in edit mode the form is prefilled from the staff record passed as the "message" extra.
 * The role comes from a full-screen popup. The store comes from ChooseShopActivity, whose choice
 * arrives back as a ChooseStoreBean event that sets storeId. keep() validates the form, then calls
 * addStaff or editStaff; each posts the fields plus the logged-in account's code, phone and
 * sellerId, and does its UI work in the callbacks through the main-looper handler. On success the
 * activity sets result 1011 and closes, and the EventBus registration made in initViews is undone
 * in onDestroy.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StaffBean;
import com.project.shuzihulian.lezhanggui.ui.home.my.store_manage.ChooseShopActivity;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStaffActivity extends BaseActivity {
    @BindView(R.id.tv_staff_type)
    TextView tvStaffType;
    @BindView(R.id.edit_staff_name)
    EditText editStaffName;
    @BindView(R.id.edit_staff_phone)
    EditText editStaffPhone;
    @BindView(R.id.tv_staff_store)
    TextView tvStaffStore;
    @BindView(R.id.edit_staff_psw)
    EditText editStaffPsw;
    /**
     * Role picker; a new one is built on each selecteStaffType call, and onClickListener dismisses
     * whichever was built last.
     */
    private PopupWindow popupWindow;
    /**
     * Logged-in account parsed in initViews from the JSON stored under SPUtils.LOGIN_INFO;
     * selecteStaffType reads its data.code, and both save requests send its code, phone and
     * sellerId.
     */
    private LoginBean loginInfo;
    /**
     * Fixed in init from the launch intent; initViews and keep branch on it.
     */
    private boolean isEdit;
    /**
     * Staff record being edited, or null; in edit mode a null record makes keep do nothing.
     */
    private StaffBean.DataBean.ListBean listBean;
    /**
     * Id of the chosen store; it starts empty so keep rejects the form until a store is picked or
     * prefilled, and getChooseStore empties it again when 全部门店 is returned.
     */
    private String storeId = "";
    /**
     * Bound to the main looper, so the network callbacks can post their popup and toast work onto
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_staff;
    }

    @Override
    public void initData() {

    }

    /**
     * Reads only the launch extras; initViews uses both values set here.
     */
    @Override
    public void init() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        listBean = (StaffBean.DataBean.ListBean) getIntent().getSerializableExtra("message");
    }

    @Override
    public void initViews() {
        if (isEdit) {
            if (listBean != null) {
                // Prefilling storeId matters because keep refuses to save while it is empty, even
                // when the store label has text.
                storeId = listBean.storeId;
                editStaffName.setText(listBean.name);
                editStaffPhone.setText(listBean.phone);
                tvStaffType.setText(listBean.role);
                tvStaffStore.setText(listBean.storeName);
                // The stored password is decrypted for display, and keep re-encrypts whatever the
                // field holds before sending it.
                editStaffPsw.setText(AESUtils.decrypt(listBean.password));
                // Turns the field into visible plain text so the prefilled password can be read
                // and edited.
                editStaffPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        }
        // loginInfo is set here and nowhere else, and selecteStaffType, addStaff and editStaff all
        // dereference it.
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        ToastUtils.init(this);
        setTitle(isEdit ? "员工管理" : "新增员工");
        setStatusBarColor(R.color.transparent);
        // Needed for getChooseStore to receive the store picked in ChooseShopActivity.
        EventBus.getDefault().register(this);
    }

    /**
     * Hides the keyboard first, then shows a focusable popup in which every option and the cancel
     * button share onClickListener.
     */
    @OnClick(R.id.lin_staff_type)
    public void selecteStaffType() {
        AppUtils.GoneKeyView(this);
        View view = LayoutInflater.from(AddStaffActivity.this).inflate(R.layout.popu_selecte_staff_type, null);
        view.findViewById(R.id.tv_cashier).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_shopowner).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_accounting).setOnClickListener(onClickListener);
        view.findViewById(R.id.bt_cancel).setOnClickListener(onClickListener);
        // Accounts with code 103 or 104 may only pick the cashier type
        if (loginInfo.data.code == 104 || loginInfo.data.code == 103) {
            view.findViewById(R.id.tv_shopowner).setVisibility(View.GONE);
            view.findViewById(R.id.tv_accounting).setVisibility(View.GONE);
        }
        // MATCH_PARENT in both directions makes the popup cover the whole screen, centred on
        // getView().
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Writes the chosen role label into tvStaffType, and keep sends that text as the "role" value;
     * bt_cancel matches no case, so it leaves the label unchanged.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cashier:
                    tvStaffType.setText("收银员");
                    break;
                case R.id.tv_shopowner:
                    tvStaffType.setText("店长");
                    break;
                case R.id.tv_accounting:
                    tvStaffType.setText("财务");
                    break;

            }
            // Runs for every click, cancel included, so any tap on a listed view closes the
            // picker.
            popupWindow.dismiss();
        }
    };

    /**
     * Type 22 marks this request; the choice comes back as a ChooseStoreBean event rather than an
     * activity result.
     */
    @OnClick(R.id.lin_staff_store)
    public void chooseStaffStore() {
        startActivity(new Intent(this, ChooseShopActivity.class).putExtra("type", 22));
    }

    /**
     * Requires all five fields plus storeId to be non-empty, then applies the same checks in both
     * modes: phone exactly 11 characters, password 6 to 16 characters, name under 6 characters;
     * the first failing check shows its toast and stops.
     */
    @OnClick(R.id.bt_keep)
    public void keep() {
        String staffName = editStaffName.getText().toString();
        String staffPhone = editStaffPhone.getText().toString();
        String staffType = tvStaffType.getText().toString();
        String staffStore = tvStaffStore.getText().toString();
        String staffPsw = editStaffPsw.getText().toString();

        if (TextUtils.isEmpty(staffName) || TextUtils.isEmpty(staffPhone) || TextUtils.isEmpty(staffType) || TextUtils.isEmpty(staffStore) || TextUtils.isEmpty(staffPsw)
                || TextUtils.isEmpty(storeId)) {
            ToastUtils.showToast("请输入完整的员工信息");
            return;
        }
        // A new staff member goes to addStaff; in edit mode a null listBean ends the method
        // silently, since editStaff needs its personId.
        if (!isEdit) {
            if (staffPhone.length() == 11) {
                // More than 5 and fewer than 17: a 6-character or 16-character password passes,
                // while 5 or 17 fails.
                if (staffPsw.length() > 5 && staffPsw.length() < 17) {
                    // Checked last, so a 6-character name with a bad phone number gets only the
                    // phone toast.
                    if (staffName.length() < 6) {
                        addStaff(staffName, staffPhone, staffType, staffPsw);
                    } else {
                        ToastUtils.showToast("姓名长度必须是5位数以下");
                    }
                } else {
                    ToastUtils.showToast("密码长度必须是6-16位数");
                }
            } else {
                ToastUtils.showToast("请输入正确的手机号码");
            }
        } else if (listBean != null) {
            // Same checks as the add branch, in the same order.
            if (staffPhone.length() == 11) {
                if (staffPsw.length() > 5 && staffPsw.length() < 17) {
                    if (staffName.length() < 6) {
                        editStaff(staffName, staffPhone, staffType, staffPsw);
                    } else {
                        ToastUtils.showToast("姓名长度必须是5位数以下");
                    }
                } else {
                    ToastUtils.showToast("密码长度必须是6-16位数");
                }
            } else {
                ToastUtils.showToast("请输入正确的手机号码");
            }
        }
    }

    /**
     * Fills the request map with the form values, the current storeId, the AES-encrypted password
     * and the account fields, shows the loading popup, and posts the request asynchronously.
     */
    private void addStaff(final String staffName,
                          String staffPhone, String staffType,
                          String staffPsw) {
        Map<String, String> params = new HashMap<>();
        params.put("name", staffName);
        params.put("personPhone", staffPhone);
        params.put("role", staffType);
        params.put("storeId", storeId);
        params.put("password", AESUtils.encrypt(staffPsw));
        // code is an int; appending "" turns it into the string the map needs, for example 104
        // becomes "104".
        params.put("code", loginInfo.data.code + "");
        params.put("phone", loginInfo.data.phone);
        params.put("sellerId", loginInfo.data.sellerId);
        // The popup stays up until one of the two callbacks dismisses it on the main thread.
        PopuLoadingUtils.getInstance(this).showPopuLoading("新增中....", getView());
        OkHttpUtils.getInstance().postAsynHttp(AddStaffActivity.this, "https://api.example/savePerson", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("新增员工失败", String.valueOf(e.getMessage()));
                // Both the dismiss and the toast touch views, so they run through the main-looper
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(AddStaffActivity.this).dismissPopu();
                        ToastUtils.showToast("新增员工失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here, before posting, because an OkHttp response body can
                // be consumed only once.
                String responseText = response.body().string();
                // The response text goes to messageHandle; a null or empty result skips the
                // success branch, so the loading popup is dismissed and the screen stays open.
                String msg = OkHttpUtils.getInstance().messageHandle(AddStaffActivity.this, responseText);
                LogUtil.e("新增员工成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(AddStaffActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast("新增员工成功");
                            Intent intent = new Intent();
                            // Returns result code 1011 with an empty intent, then closes the
                            // screen through onBackPressed.
                            setResult(1011, intent);
                            onBackPressed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the same request as addStaff plus personId, with its own loading and toast texts;
     * keep calls it only after checking that listBean is not null.
     */
    private void editStaff(final String staffName,
                           String staffPhone, String staffType,
                           String staffPsw) {
        Map<String, String> params = new HashMap<>();
        params.put("personId", listBean.personId);
        params.put("name", staffName);
        params.put("personPhone", staffPhone);
        params.put("role", staffType);
        params.put("storeId", storeId);
        params.put("password", AESUtils.encrypt(staffPsw));
        params.put("code", loginInfo.data.code + "");
        params.put("phone", loginInfo.data.phone);
        params.put("sellerId", loginInfo.data.sellerId);
        PopuLoadingUtils.getInstance(this).showPopuLoading("修改中....", getView());

        OkHttpUtils.getInstance().postAsynHttp(AddStaffActivity.this, "https://api.example/updatePerson", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("新增员工失败", String.valueOf(e.getMessage()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(AddStaffActivity.this).dismissPopu();
                        ToastUtils.showToast("修改员工失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the handler post, for the same single-read reason as in addStaff.
                String responseText = response.body().string();
                String msg = OkHttpUtils.getInstance().messageHandle(AddStaffActivity.this, responseText);
                LogUtil.e("修改员工成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(AddStaffActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast("修改员工成功");
                            Intent intent = new Intent();
                            // Uses the same 1011 result as addStaff, so the caller receives one
                            // code for both add and edit.
                            setResult(1011, intent);
                            onBackPressed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread for each ChooseStoreBean posted while this screen is registered; it
     * acts only on type 22, the value chooseStaffStore sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChooseStore(ChooseStoreBean storeBean) {
        if (storeBean.type == 22) {
            if (!storeBean.storeName.equals("全部门店")) {
                tvStaffStore.setText(storeBean.storeName);
                storeId = storeBean.storeId;
            } else {
                storeId = "";
                tvStaffStore.setText("");
                tvStaffStore.setHint("请选择所属门店");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}

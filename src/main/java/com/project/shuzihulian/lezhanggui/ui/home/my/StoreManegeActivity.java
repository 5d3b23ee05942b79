/*
 * Fills a store form from a passed-in row, or leaves it empty, and saves it with one POST.
 * storeBean, read in init(), decides both whether initViews() prefills the name, phone and address
 * and which URL keep() posts to. The save URL is used when no row was passed, and the update URL,
 * with storeId, when one was. A non-empty reply from messageHandle closes the screen.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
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

/**
 * Store form: adds a store, or edits the store passed as the "message" extra.
 */
public class StoreManegeActivity extends BaseActivity {
    @BindView(R.id.edit_store_name)
    EditText editStoreName;
    @BindView(R.id.edit_store_phone)
    EditText editStorePhone;
    @BindView(R.id.edit_store_address)
    EditText editStoreAddress;
    @BindView(R.id.tv_group_size)
    TextView tvGroupSize;
    @BindView(R.id.bt_keep)
    Button btKeep;

    /**
     * Null in add mode. In edit mode it is set from the message extra, and its storeId names the
     * store to update.
     */
    private StoreListMessage.DataBean.RowsBean storeBean;
    /**
     * Parsed in initViews from the saved login JSON; keep() reads sellerId, phone and code from
     * it.
     */
    private LoginBean loginInfo;
    /**
     * Main-looper handler that carries OkHttp callback results back to the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void init() {
        storeBean = (StoreListMessage.DataBean.RowsBean) getIntent().getSerializableExtra("message");
    }

    @Override
    public void initViews() {
        setTitle("门店管理");
        setStatusBarColor(R.color.transparent);
        // ToastUtils is set up here, before keep()'s callbacks call showToast.
        ToastUtils.init(this);
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        // Only edit mode prefills; in add mode the fields keep what the layout defines.
        if (storeBean != null) {
            editStoreName.setText(storeBean.storeName);
            editStorePhone.setText(storeBean.storePhone);
            editStoreAddress.setText(storeBean.storeAddress);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_menage;
    }

    @OnClick(R.id.bt_keep)
    public void keep() {
        Map<String, String> params = new HashMap<>();
        if (storeBean != null) {
            // storeId is sent only when editing, since a new store has none.
            params.put("storeId", storeBean.storeId);
        }
        params.put("storeName", editStoreName.getText().toString());
        params.put("storePhone", editStorePhone.getText().toString());
        params.put("storeAddress", editStoreAddress.getText().toString());
        params.put("sellerId", loginInfo.data.sellerId);
        params.put("phone", loginInfo.data.phone);
        params.put("code", loginInfo.data.code + "");
        // The loading popup stays up until one of the callbacks dismisses it.
        PopuLoadingUtils.getInstance(this).showPopuLoading("保存中....", getView());
        String url = storeBean == null ? "https://api.example/saveStore" : "https://api.example/updateStore";
        OkHttpUtils.getInstance().postAsynHttp(StoreManegeActivity.this, url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("保存门店失败", String.valueOf(e.getMessage()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StoreManegeActivity.this).dismissPopu();
                        ToastUtils.showToast("保存门店失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and passed to messageHandle on the OkHttp thread; only the
                // popup, toast and finish run on the main thread.
                String msg = OkHttpUtils.getInstance().messageHandle(StoreManegeActivity.this, response.body().string());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StoreManegeActivity.this).dismissPopu();
                        // An empty result keeps the form open with the entered values.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast("保存门店成功");
                            finish();
                        }
                    }
                });
            }
        });
    }
}

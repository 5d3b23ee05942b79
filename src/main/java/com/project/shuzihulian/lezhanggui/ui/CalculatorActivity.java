/*
 * A checkout keypad screen. The digit, point, plus, delete and clear buttons build an addition
 * expression such as "12.5+3" in editCalculation. After most keys the terms are split on "+",
 * summed, and shown in tvPrice with two decimals; the display is capped at 200000.00. The
 * CODE_TYPE extra read in init decides which button row initViews shows. The payment buttons read
 * tvPrice and either open CaptureActivity with the amount, or, for cash, confirm in a dialog and
 * post the amount with seller fields from the stored login. A remark confirmed in its dialog is
 * kept in a field and added to scan-collect and cash requests.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;
import com.project.shuzihulian.lezhanggui.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CalculatorActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.edit_Calculation)
    TextView editCalculation;
    /**
     * Holds the CODE_TYPE extra. initViews calls equals on it, so the extra must be present.
     */
    private String codeType;
    @BindView(R.id.lin_normal)
    LinearLayout linNormal;
    @BindView(R.id.lin_member_shoukuan)
    LinearLayout linMemberShoukuan;
    /**
     * Amount handed in for member payment. When non-empty it is formatted into tvPrice so the
     * keypad resumes from it.
     */
    private String totalPrice;
    /**
     * Expression string handed in alongside totalPrice and restored into editCalculation.
     */
    private String priceCalculation;
    /**
     * Parsed from the stored login JSON in initData. cashReceivable reads seller id, store name,
     * cashier name and person id from its data.
     */
    private LoginBean loginBean;


    @Override
    public int getLayoutId() {
        return R.layout.layout_calculator;
    }

    @Override
    public void init() {
        codeType = getIntent().getStringExtra("CODE_TYPE");
        totalPrice = getIntent().getStringExtra("totalPrice");
        priceCalculation = getIntent().getStringExtra("priceCalculation");
    }

    @Override
    public void initViews() {
        setTitle("收款");
        setStatusBarColor(R.color.transparent);
        tvRight.setText("备注");
        ToastUtils.init(CalculatorActivity.this);
        // "扫码收款" shows the normal row. "会员收款" and "扫码充值" both show the member row, but only member
        // payment restores an amount. Any other value shows neither row.
        if (codeType.equals("扫码收款")) {
            linNormal.setVisibility(View.VISIBLE);
        } else if (codeType.equals("会员收款")) {
            linMemberShoukuan.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(totalPrice)) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // For example, totalPrice "12.5" is shown as "12.50". A non-numeric value would
                // make parseDouble throw.
                tvPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(totalPrice))));
                // Restoring the expression lets later key presses continue the same sum instead of
                // starting from "0".
                editCalculation.setText(priceCalculation);
            }
        } else if (codeType.equals("扫码充值")) {
            linMemberShoukuan.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initData() {
        // Parsed once here. cashReceivable dereferences loginBean.data when it builds the request.
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
    }

    /**
     * Every key handler rereads the expression through this method. A read made after setText
     * therefore already sees the newly appended character.
     */
    private String getCalculation() {
        return editCalculation.getText().toString().trim();
    }


    /**
     * 要做计算的数字
     *
     * @param number
     */
    private void numberAlgorithm(String number) {

        // An expression of exactly "0" is replaced by the digit rather than appended to, so "0"
        // then 5 gives "5" and "5.00", and no leading zeros build up.
        if ("0".equals(getCalculation())) {
            editCalculation.setText(number);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            tvPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(number))));
        } else if ("0.".equals(getCalculation())) {
            String s = getCalculation() + number;
            editCalculation.setText(s);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            tvPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(s))));
        } else if (!getCalculation().contains("+") && getCalculation().contains(".")) {
            String[] split1 = getCalculation().split("\\.");
            if (split1.length > 1 && split1[1].length() == 1) {
                double totalpay = Double.parseDouble(getCalculation());
                // The cap is tested on the value before the digit is added. For example,
                // "199999.9" may still become "199999.95", but "200000.5" takes no more digits.
                if (totalpay > 200000) {
                    return;
                }
                editCalculation.setText(getCalculation() + number);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // getCalculation is reread after setText, so the parsed value includes the new
                // digit. For example, "12.3" then 4 shows "12.34".
                tvPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(getCalculation()))));
            } else if (split1.length == 1) {
                double totalpay = Double.parseDouble(getCalculation());
                if (totalpay > 200000) {
                    return;
                }
                editCalculation.setText(getCalculation() + number);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                tvPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(getCalculation()))));
            }
        } else {
            // This branch is reached when the expression contains "+" or is a plain integer. A
            // trailing "+" yields no empty last element, since "12+" splits to ["12"]; that case
            // is caught instead by checking the last character.
            String[] split = getCalculation().split("\\+");
            String substring1 = getCalculation().substring(getCalculation().length() - 1, getCalculation().length());
            double totalPrice = 0;
            // A digit after "+" starts a new term. For example, "12+" then 5 gives "12+5", and the
            // sum shown is 17.00.
            if (substring1.equals("+")) {
                String s = getCalculation() + number;
                if (s.contains("+")) {
                    editCalculation.setText(s);

                    String[] s1 = getCalculation().split("\\+");
                    for (int i = 0; i < s1.length; i++) {
                        totalPrice = totalPrice + Double.parseDouble(s1[i]);
                    }
                }
            } else {
                if (split[split.length - 1].contains(".")) {
                    String[] split1 = split[split.length - 1].split("\\.");
                    // A last term ending in "." splits to a single piece. Its integer part is
                    // capped here, so "3+200001." takes no digit.
                    if (split1.length == 1 && Double.parseDouble(split1[0]) > 200000) {
                        return;
                    }
                    // A last term that already has two decimals takes no more. For example,
                    // "3+1.25" ignores the key.
                    if (split1.length == 2 && split1[split1.length - 1].length() == 2) {
                        return;
                    }
                    String s = getCalculation() + number;
                    editCalculation.setText(s);
                    if (s.contains("+")) {
                        String[] s1 = getCalculation().split("\\+");
                        for (int i = 0; i < s1.length; i++) {
                            totalPrice = totalPrice + Double.parseDouble(s1[i]);
                        }
                    } else {
                        totalPrice = Double.parseDouble(s);
                    }

                } else {
                    if (split[split.length - 1].contains(".")) {
                        String[] split1 = split[split.length - 1].split("\\.");
                        if (split1.length == 2 && split1[split1.length - 1].length() == 2) {
                            return;
                        }
                        editCalculation.setText(getCalculation() + number);
                        String[] s1 = getCalculation().split("\\+");
                        for (int i = 0; i < s1.length; i++) {
                            totalPrice = totalPrice + Double.parseDouble(s1[i]);
                        }
                    } else {
                        // A last term of exactly "0" is replaced instead of extended. For example,
                        // "5+0" then 3 becomes "5+3" with a sum of 8, avoiding terms like "03".
                        if (split[split.length - 1].equals("0")) {
                            editCalculation.setText(getCalculation().substring(0, getCalculation().length() - 1) + number);
                            String[] s1 = getCalculation().split("\\+");
                            for (int i = 0; i < s1.length; i++) {
                                totalPrice = totalPrice + Double.parseDouble(s1[i]);
                            }
                        } else {
                            // Otherwise the digit is appended. "5+12" then 3 gives "5+123" with a
                            // sum of 128.00.
                            String s = getCalculation() + number;
                            editCalculation.setText(s);
                            if (s.contains("+")) {
                                String[] s1 = getCalculation().split("\\+");
                                for (int i = 0; i < s1.length; i++) {
                                    totalPrice = totalPrice + Double.parseDouble(s1[i]);
                                }
                            } else {
                                // A plain integer has no cap before appending. "199999" then 9
                                // becomes "1999999" in the expression, and the check below shows
                                // 200000.00.
                                totalPrice = Double.parseDouble(s);
                            }
                        }
                    }
                }
            }


            // Over 200000 only the display is clamped; the expression keeps the larger terms.
            // Payment buttons read tvPrice, so they send the clamped value. format(200000L) yields
            // "200000.00".
            if (totalPrice > 200000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                tvPrice.setText("" + decimalFormat.format(200000L));
                return;
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
            }
        }
    }

    /**
     * The remark dialog. It is created anew on each remarks call and dismissed by dialogItemClick.
     */
    private AlertDialog cancleDialog;
    /**
     * The confirmed remark text. It is null until the dialog is first used and empty after cancel.
     * It is added to scan-collect and cash requests only when non-empty.
     */
    private String remark;
    /**
     * The edit box of the current remark dialog, read when confirm is pressed.
     */
    private EditText popuEditRemark;
    /**
     * Bound to the main looper. The network callbacks in cashReceivable post their popup and toast
     * updates through it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each click builds a fresh view and dialog, prefilled with the last confirmed remark. Both
     * buttons share dialogItemClick, which resolves them by view id.
     */
    @OnClick(R.id.lin_remark)
    public void remarks() {
        //备注
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remark, null);
        popuEditRemark = view.findViewById(R.id.edit_remark);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        Button bt_confirm = view.findViewById(R.id.bt_confirm);

        cancleDialog = new AlertDialog.Builder(this).create();
        cancleDialog.setView(view);
        cancleDialog.setCanceledOnTouchOutside(false);
        cancleDialog.show();
        // Cleared after show so that the custom EditText in the dialog's window can take focus and
        // raise the soft keyboard.
        cancleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it on.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//显示键盘
        //监听窗口关闭后弹出的键盘隐藏掉
        cancleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppUtils.GoneKeyView(CalculatorActivity.this);

            }
        });
        cancleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!TextUtils.isEmpty(remark)) {
            popuEditRemark.setText(remark);
        }
        bt_cancel.setOnClickListener(dialogItemClick);
        bt_confirm.setOnClickListener(dialogItemClick);
    }

    /**
     * On confirm, any text, even empty, replaces remark. The header label turns red "已备注" only
     * when the text is non-empty. On cancel, remark is cleared and the label reset, which also
     * discards a remark confirmed earlier.
     */
    View.OnClickListener dialogItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_confirm:
                    cancleDialog.dismiss();
                    remark = popuEditRemark.getText().toString();
                    if (!TextUtils.isEmpty(popuEditRemark.getText().toString())) {
                        tvRight.setText("已备注");
                        tvRight.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tvRight.setText("备注");
                        tvRight.setTextColor(getResources().getColor(R.color.white));
                    }
                    break;
                case R.id.bt_cancel:
                    cancleDialog.dismiss();
                    tvRight.setText("备注");
                    remark = "";
                    tvRight.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Buttons bt_c through bt_k each pass one digit, 1 to 9, into numberAlgorithm. Zero and the
     * point have their own handlers because their rules differ.
     */
    @OnClick(R.id.bt_c)
    public void click1() {
        numberAlgorithm("1");
    }

    @OnClick(R.id.bt_d)
    public void click2() {
        numberAlgorithm("2");

    }

    @OnClick(R.id.bt_e)
    public void click3() {
        numberAlgorithm("3");
    }

    @OnClick(R.id.bt_f)
    public void click4() {
        numberAlgorithm("4");
    }

    @OnClick(R.id.bt_g)
    public void click5() {
        numberAlgorithm("5");
    }

    @OnClick(R.id.bt_h)
    public void click6() {
        numberAlgorithm("6");
    }

    @OnClick(R.id.bt_i)
    public void click7() {
        numberAlgorithm("7");
    }

    @OnClick(R.id.bt_j)
    public void click8() {
        numberAlgorithm("8");
    }

    @OnClick(R.id.bt_k)
    public void click9() {
        numberAlgorithm("9");
    }

    @OnClick(R.id.bt_spot)
    public void clickSpot() {
        //点击小数点
        if (!(getCalculation().contains("+")) && getCalculation().contains(".")) {
            // A single term that already contains a point ignores a second point.
            return;
        }
        String substring = tvPrice.getText().toString();
        // No point is added once the shown total has been clamped to 200000.00.
        if (substring.equals("200000.00")) {
            return;
        }
        // A point right after "+" is ignored, so no term starts with ".".
        String substring2 = getCalculation().substring(getCalculation().length() - 1, getCalculation().length());
        if (substring2.equals("+")) {
            return;
        } else {
            if ("0".equals(getCalculation())) {
                // "0" becomes "0." without changing tvPrice, since the value is still zero.
                editCalculation.setText("0.");
            } else {
                double totalPrice = 0;
                if (getCalculation().equals("0") || getCalculation().equals("0.") || getCalculation().equals("0.0")) {
                    editCalculation.setText("0");
                    tvPrice.setText("0");
                } else {
                    // For a single integer term, "12" becomes "12." and is shown as "12.00".
                    if (!getCalculation().contains("+")) {
                        String s = getCalculation() + ".";
                        editCalculation.setText(s);
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        tvPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(s))));
                        totalPrice = Double.parseDouble(s);
                    } else {
                        // With several terms, only the last term may take the point, and only if
                        // it has none yet.
                        String[] split = getCalculation().split("\\+");
                        if (split[split.length - 1].equals("0.") || split[split.length - 1].equals("0.0")) {
                            return;
                        } else {
                            if (split[split.length - 1].contains(".")) {
                                return;
                            } else {
                                String s = getCalculation() + ".";
                                String[] split1 = s.split("\\+");
                                editCalculation.setText(s);
                                if (s.contains("+")) {
                                    // The new last term ends in "." and splits to one piece, so
                                    // this loop returns before the display update. tvPrice keeps
                                    // its value, which still equals the sum because a trailing
                                    // point adds nothing. For example, "5+3" becomes "5+3." and
                                    // the display stays 8.00.
                                    for (int i = 0; i < split1.length; i++) {
                                        String[] split2 = split1[i].split("\\.");
                                        if (split2.length == 1) {
                                            return;
                                        }
                                        totalPrice = totalPrice + Double.parseDouble(split1[i]);
                                    }
                                } else {
                                    totalPrice = Double.parseDouble(s);
                                }
                            }
                        }
                    }
                }
                // This applies the same display clamp used after every key.
                if (totalPrice > 200000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    tvPrice.setText("" + decimalFormat.format(200000L));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                }
            }
        }

    }

    @OnClick(R.id.bt_ll)
    public void click0() {
        //0
        String[] split = getCalculation().split("\\+");
        // A last term of "0" takes no more zeros, which prevents "00" or "5+00". Like "0.0" below,
        // it is ignored.
        if (split[split.length - 1].equals("0")) {
            return;
        } else if (split[split.length - 1].equals("0.")) {
            // "0." becomes "0.0". tvPrice is left as it was, since the value is still zero.
            String s = getCalculation() + "0";
            editCalculation.setText(s);
        } else if (split[split.length - 1].equals("0.0")) {
            return;
        } else {
            String substring2 = getCalculation().substring(getCalculation().length() - 1, getCalculation().length());
            // A zero after "+" starts a new term. "12+" becomes "12+0", and the sum shown is
            // 12.00.
            if (substring2.equals("+")) {
                String s = getCalculation() + "0";
                editCalculation.setText(s);
                double totalPrice = 0;
                String[] s1 = s.split("\\+");
                if (s.contains("+")) {
                    for (int i = 0; i < s1.length; i++) {
                        totalPrice = totalPrice + Double.parseDouble(s1[i]);
                    }
                } else {
                    totalPrice = Double.parseDouble(s);
                }
                if (totalPrice > 200000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    tvPrice.setText("" + decimalFormat.format(200000L));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                }
            } else {
                // When the last term has a point, a third decimal is refused. "3.4" becomes
                // "3.40", while "1.25" ignores the key.
                if (split[split.length - 1].contains(".")) {
                    String[] split1 = split[split.length - 1].split("\\.");
                    if (split1.length == 2 && split1[split1.length - 1].length() == 2) {
                        return;
                    } else {
                        String s = getCalculation() + "0";
                        editCalculation.setText(s);
                        double totalPrice = 0;
                        String[] s1 = s.split("\\+");
                        if (s.contains("+")) {
                            for (int i = 0; i < s1.length; i++) {
                                totalPrice = totalPrice + Double.parseDouble(s1[i]);
                            }
                        } else {
                            totalPrice = Double.parseDouble(s);
                        }
                        if (totalPrice > 200000) {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            tvPrice.setText("" + decimalFormat.format(200000L));
                        } else {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                        }
                    }
                } else {
                    // For a multi-term expression whose last term is an integer, the zero is
                    // appended: "5+3" gives "5+30" with a sum of 35.00. The only limit is the
                    // display clamp.
                    if (getCalculation().contains("+")) {
                        String s = getCalculation() + "0";
                        editCalculation.setText(s);
                        double totalPrice = 0;
                        String[] s1 = s.split("\\+");
                        if (s.contains("+")) {
                            for (int i = 0; i < s1.length; i++) {
                                totalPrice = totalPrice + Double.parseDouble(s1[i]);
                            }
                        } else {
                            totalPrice = Double.parseDouble(s);
                        }
                        if (totalPrice > 200000) {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            tvPrice.setText("" + decimalFormat.format(200000L));
                        } else {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                        }
                    } else {
                        if (getCalculation().contains(".")) {
                            String[] split1 = getCalculation().split("\\.");
                            if (split1.length == 2 && split1[split1.length - 1].length() == 2) {
                                return;
                            } else {
                                String s = getCalculation() + "0";
                                editCalculation.setText(s);
                                double totalPrice = 0;
                                String[] s1 = s.split("\\+");
                                if (s.contains("+")) {
                                    for (int i = 0; i < s1.length; i++) {
                                        totalPrice = totalPrice + Double.parseDouble(s1[i]);
                                    }
                                } else {
                                    totalPrice = Double.parseDouble(s);
                                }
                                if (totalPrice > 200000) {
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                    tvPrice.setText("" + decimalFormat.format(200000L));
                                } else {
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                    tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                                }
                            }
                        } else {
                            // For a plain integer, "12" gives "120". There is no length limit, so
                            // "200000" then 0 gives "2000000", shown as 200000.00.
                            String s = getCalculation() + "0";
                            editCalculation.setText(s);
                            double totalPrice = 0;
                            String[] s1 = s.split("\\+");
                            if (s.contains("+")) {
                                for (int i = 0; i < s1.length; i++) {
                                    totalPrice = totalPrice + Double.parseDouble(s1[i]);
                                }
                            } else {
                                totalPrice = Double.parseDouble(s);
                            }
                            if (totalPrice > 200000) {
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                tvPrice.setText("" + decimalFormat.format(200000L));
                            } else {
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.bt_clear)
    public void clickClean() {
        //清空
        tvPrice.setText("0");
        // tvPrice shows "0" rather than "0.00". It still parses to zero, so the payment buttons
        // ask for an amount.
        editCalculation.setText("0");
    }

    @OnClick(R.id.bt_add)
    public void clickAdd() {
        //点击+号
        String s = getCalculation().substring(getCalculation().length() - 1, getCalculation().length());
        // A second "+" in a row is ignored.
        if (s.equals("+")) {
            return;
        } else {
            // The very first term cannot be "0", so "0+" never appears.
            if ("0".equals(getCalculation())) {
                return;
            } else {
                // Splitting "12.5+" yields ["12.5"], because trailing empty strings are dropped.
                // The sum is unchanged at 12.50. A term such as "12." parses as 12.0.
                String s1 = getCalculation() + "+";
                editCalculation.setText(s1);
                double totalPrice = 0;
                if (s1.contains("+")) {
                    String[] s2 = s1.split("\\+");
                    for (int i = 0; i < s2.length; i++) {
                        totalPrice = totalPrice + Double.parseDouble(s2[i]);
                    }
                } else {
                    totalPrice = Double.parseDouble(s1);
                }
                if (totalPrice > 200000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    tvPrice.setText("" + decimalFormat.format(200000L));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
                }
            }
        }
    }

    @OnClick(R.id.bt_remove)
    public void clickDelete() {
        //点击叉号
        if (getCalculation().equals("0") || getCalculation().equals("0.") || getCalculation().equals("0.0")) {
            // "0", "0." and "0.0" all collapse to "0" in one press, with "0.00" shown.
            editCalculation.setText("0");
            tvPrice.setText("0.00");
        } else {
            double totalPrice = 0;
            if (getCalculation().contains("+")) {
                // Deleting the last character and re-summing turns "5+3" into "5+", which splits
                // to ["5"] and shows 5.00; "5+" then becomes "5".
                String s = getCalculation().substring(0, getCalculation().length() - 1);
                editCalculation.setText(s);
                String[] s1 = s.split("\\+");
                for (int i = 0; i < s1.length; i++) {
                    totalPrice = totalPrice + Double.parseDouble(s1[i]);
                }
            } else {
                if (getCalculation().length() == 1) {
                    // A single character falls back to "0". totalPrice stays 0, so "0.00" is
                    // shown.
                    editCalculation.setText("0");
                } else {
                    String substring = getCalculation().substring(0, getCalculation().length() - 1);
                    editCalculation.setText(substring);
                    // For example, "12.5" becomes "12.", which parses as 12.0 and is shown as
                    // "12.00".
                    totalPrice = Double.parseDouble(substring);
                }
            }
            if (totalPrice > 200000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                tvPrice.setText("" + decimalFormat.format(200000L));
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                tvPrice.setText(String.valueOf(decimalFormat.format(totalPrice)));
            }

        }
    }

    /**
     * 会员收款
     */
    @OnClick(R.id.tv_member_shoukuan)
    public void memberPay() {
        // The gate reads the shown amount, so "0" or "0.00" only raises a toast. The extras use
        // the same names init reads, so a screen started with them restores this amount and
        // expression in member mode.
        if (Double.parseDouble(tvPrice.getText().toString()) > 0) {
            Intent intent = new Intent(CalculatorActivity.this, CaptureActivity.class);
            intent.putExtra("payPrice", tvPrice.getText().toString().trim());
            intent.putExtra("CODE_TYPE", "会员收款");
            intent.putExtra("totalPrice", tvPrice.getText().toString());
            intent.putExtra("priceCalculation", editCalculation.getText().toString());
            startActivity(intent);
        } else {
            ToastUtils.showToast("请输入金额");
        }

    }

    /**
     * 扫码付款
     */
    @OnClick(R.id.tv_saoma_pay)
    public void saoMaPay() {
        //扫码付款
        if (Double.parseDouble(tvPrice.getText().toString()) > 0) {
            // Only the amount and the scan-collect type are sent; the remark is not included here.
            Intent intent = new Intent(CalculatorActivity.this, CaptureActivity.class);
            intent.putExtra("payPrice", tvPrice.getText().toString().trim());
            intent.putExtra("CODE_TYPE", "扫码收款");
            startActivity(intent);
        } else {
            ToastUtils.showToast("请输入金额");
        }


    }

    /**
     * 扫码收款
     */
    @OnClick(R.id.tv_saoma_shoukuan)
    public void saoMaShouKuan() {
        //扫码收款
        if (Double.parseDouble(tvPrice.getText().toString()) > 0) {
            Intent intent = new Intent(CalculatorActivity.this, CaptureActivity.class);
            // The amount sent is the shown text, clamped at 200000.00. The remark is attached only
            // when non-empty.
            intent.putExtra("payPrice", tvPrice.getText().toString().trim());
            intent.putExtra("CODE_TYPE", "扫码收款");
            if (!TextUtils.isEmpty(remark)) {
                intent.putExtra("remark", remark);
            }
            startActivity(intent);
        } else {
            ToastUtils.showToast("请输入金额");
        }

    }

    /**
     * 现金付款
     */
    @OnClick(R.id.tv_cash_pay)
    public void cashPay() {
        // Cash payment and cash collection both pass through the same confirmation dialog before
        // anything is sent.
        if (Double.parseDouble(tvPrice.getText().toString()) > 0) {
            cashReceivables();
        } else {
            ToastUtils.showToast("请输入金额");
        }

    }

    /**
     * 现金收款
     */
    @OnClick(R.id.tv_cash_shoukuan)
    public void cashShouKuan() {
        if (Double.parseDouble(tvPrice.getText().toString()) > 0) {
            cashReceivables();
        } else {
            ToastUtils.showToast("请输入金额");
        }


    }


    /**
     * 现金收款
     */
    private void cashReceivables() {
        // The remark layout is reused as a read-only prompt. The notice is placed in the edit box,
        // and focus is disabled so it cannot be edited.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remark, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText edit_remark = view.findViewById(R.id.edit_remark);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        tv_title.setText("提示");
        edit_remark.setText("现金收款如有退款，请自行处理，是否确定收款");
        edit_remark.setCursorVisible(false);
        edit_remark.setFocusable(false);
        edit_remark.setFocusableInTouchMode(false);
        // This local dialog shadows the cancleDialog field, so the remark dialog and
        // dialogItemClick are unaffected.
        AlertDialog cancleDialog = new AlertDialog.Builder(this).create();
        cancleDialog.setView(view);
        cancleDialog.setCanceledOnTouchOutside(false);
        cancleDialog.show();
        cancleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialog.dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after confirm. Cancel just closes the dialog.
                cancleDialog.dismiss();
                cashReceivable();
            }
        });
    }

    private void cashReceivable() {
        // The loading popup is shown before the request and dismissed in both the failure and
        // response callbacks.
        PopuLoadingUtils.getInstance(CalculatorActivity.this).showPopuLoading("正在收款中...", getView());
        Map<String, String> map = new HashMap<>();
        // Seller, store, cashier and person fields come from loginBean.data. The amount is the
        // tvPrice text, for example "12.50", clamped if the sum was larger.
        map.put("sellerId", loginBean.data.sellerId);
        map.put("amount", tvPrice.getText().toString());
        map.put("receivedStore", loginBean.data.fullName);
        map.put("cashier", loginBean.data.name);
        map.put("personInfoId", loginBean.data.personInfoId);
        if (!TextUtils.isEmpty(remark)) {
            map.put("orderRemark", remark);
        }
        OkHttpUtils.getInstance().postAsynHttp(CalculatorActivity.this, "https://pay-service.example/togetherPayCash", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // UI work is posted through the main-looper handler because the views and toasts
                // are touched from the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(CalculatorActivity.this).dismissPopu();
                        ToastUtils.showToast("现金收款失败,请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here, and the same string is used for message handling and
                // the log.
                String json_string = response.body().string();
                String info = OkHttpUtils.getInstance().messageHandle(CalculatorActivity.this, json_string);

                Log.e("现金收款成功", json_string);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(CalculatorActivity.this).dismissPopu();
                        // A non-empty result from messageHandle counts as success; an empty or
                        // null result shows the failure toast.
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showToast("现金收款成功");
                            // After a successful payment, the screen is closed.
                            onBackPressed();
                        } else {
                            ToastUtils.showToast("现金收款失败,请稍候再试");
                        }

                    }
                });
            }
        });

    }
}

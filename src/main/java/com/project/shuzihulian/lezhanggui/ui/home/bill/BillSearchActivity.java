/*
 * Runs a bill filter screen where the user picks a time range, either from a grid of preset ranges
 * or with two minute-precision pickers, plus an optional payment method. Every choice is written
 * into one shared screenBean and the isReset flag. Reset sets the flag and restores today's
 * default range, and any preset or manual pick clears the flag again. On confirm the range is
 * checked (start not after end), written into the bean with a display label and posted on the
 * default EventBus before the screen closes. The ZhangDanType intent extra decides whether a
 * TimBean or the bean itself is posted.
 */
package com.project.shuzihulian.lezhanggui.ui.home.bill;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.ReconciliationsScreenAdapter;
import com.project.shuzihulian.lezhanggui.bean.BillScreenBean;
import com.project.shuzihulian.lezhanggui.bean.TimBean;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.MessageUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 账单筛选页面
 */

public class BillSearchActivity extends BaseActivity {

    /**
     * Filled in by BillSearchActivity_ViewBinding, which also wires the clicks on the two time
     * fields and the two buttons.
     */
    @BindView(R.id.recycler_time)
    RecyclerView recyclerTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.radio_wechat)
    RadioButton radioWechat;
    @BindView(R.id.radio_zfb)
    RadioButton radioZfb;
    @BindView(R.id.radio_cash)
    RadioButton radioCash;
    @BindView(R.id.radio_member)
    RadioButton radioMember;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    private ReconciliationsScreenAdapter screenAdapter;

    /**
     * Both pickers open on end and only allow times from start to end; both are set in initViews.
     */
    private Calendar end;
    private Calendar start;
    private String startTime;
    /**
     * Picker column flags in the picker library's order (year, month, day, hour, minute, second):
     * seconds are hidden, matching the yyyy-MM-dd HH:mm text the pickers write.
     */
    private boolean[] type = {true, true, true, true, true, false};

    /**
     * The single bean that every handler writes into and postFilter sends, so all edits made on
     * this screen travel together in one object.
     */
    BillScreenBean screenBean = new BillScreenBean();

    /**
     * True after reset until a preset or a manual time pick; while true, confirm and back send the
     * reset flag and the label 今日 instead of the shown times.
     */
    private boolean isReset = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_search;
    }

    @Override
    public void init() {
        // Defaults to 0 when the extra is absent; only the value 3 changes what postFilter sends.
        screenBean.ZhangDanType = getIntent().getIntExtra("ZhangDanType", 0);
    }

    @Override
    public void initViews() {
        setTitle("筛选");
        setStatusBarColor(R.color.transparent);
        //进行吐司工具初始化
        ToastUtils.init(this);
        //初始化日历
        end = Calendar.getInstance();
        start = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 means February; this is the
        // earliest time either picker allows.
        start.set(2016, 1, 1, 0, 0);
        // Rewrites end with its own current fields, so end stays the time the views were set up
        // and becomes the latest time the pickers allow.
        end.set(end.get(Calendar.YEAR),
                end.get(Calendar.MONTH),
                end.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.HOUR_OF_DAY),
                end.get(Calendar.MINUTE));
        // Today at midnight, used only to decide whether a picked start time should clear the
        // preset selection; in the picker's "yyyy-MM-dd HH:mm" form.
        startTime = DateUtils.getTimesmorning();
        tvStartTime.setText(DateUtils.getTimesmorning());
        tvEndTime.setText(DateUtils.getNoHourDay());
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back posts the bean only after a reset, so a reset applies even without
                // confirming; otherwise its times are unset and the caller keeps its filter.
                if (isReset) {
                    screenBean.isReset = isReset;
                    screenBean.timeInfo = "今日";
                    postFilter();
                }
                onBackPressed();
            }
        });


    }

    @Override
    public void initData() {
        // 设置没选择支付方式时，所传的 PayType 为空串
        screenBean.payType = "";
        // 设置 isReset 的默认值为 false
        screenBean.isReset = isReset;
        // The preset labels; grid positions 0, 1 and 2 are handled in the switch below, and
        // clickConfirm reads the same list again to label the chosen preset.
        screenAdapter = new ReconciliationsScreenAdapter(this, MessageUtils.getBlilScreenTime());
        recyclerTime.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerTime.setAdapter(screenAdapter);
        screenAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                // Highlight the preset before filling the fields so the chosen preset stays
                // marked. Like a manual pick, a preset cancels a pending reset.
                screenAdapter.setSelecte(position);
                isReset = false;
                switch (position) {
                    case 0:
                        tvStartTime.setText(DateUtils.get7Day());
                        tvEndTime.setText(DateUtils.getDay());
                        break;
                    case 1:
                        // Calendar months are zero-based, so add 1 and pad to two digits: March
                        // gives MONTH 2, text 3, then 03, and the start becomes the first of that
                        // month at 00:00.
                        String monthText = String.valueOf(end.get(Calendar.MONTH) + 1);
                        if (monthText.length() == 1) {
                            monthText = "0" + monthText;
                        }
                        String monthOneDay = end.get(Calendar.YEAR) + "-" + monthText
                                + "-01 00:00";
                        tvStartTime.setText(monthOneDay);
                        tvEndTime.setText(DateUtils.getDay());
                        break;
                    case 2:
                        // 上个月，跨年时年份同时回退
                        Calendar lastMonth = (Calendar) end.clone();
                        lastMonth.add(Calendar.MONTH, -1);
                        String lastMonthText = String.valueOf(lastMonth.get(Calendar.MONTH) + 1);
                        if (lastMonthText.length() == 1) {
                            lastMonthText = "0" + lastMonthText;
                        }
                        String lastOneDay = lastMonth.get(Calendar.YEAR) + "-" + lastMonthText
                                + "-01 00:00";
                        tvStartTime.setText(lastOneDay);
                        tvEndTime.setText(DateUtils.getLastDayOfMonth(lastMonth.getTime()));
                        break;
                }
            }
        });

        // Only the four payment buttons set payType; a cleared group (id -1 after clearCheck) hits
        // default and keeps the empty string clickReset wrote.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radio_wechat:
                        screenBean.payType = "WeChatPay";
                        break;
                    case R.id.radio_zfb:
                        screenBean.payType = "AliPay";
                        break;
                    case R.id.radio_cash:
                        screenBean.payType = "Cash";
                        break;
                    case R.id.radio_member:
                        screenBean.payType = "MemberCard";
                        break;
                    default:
                        break;
                }
            }
        });

    }


    // 选择开始时间
    private void showStartTimePickerView() {
        TimePickerView startPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 这里的 date 就是选择的时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String selectcTime = format.format(date);
                // Compared against today's midnight, not the current field text: picking exactly
                // that time keeps any preset highlight, while any other time removes it.
                if (!startTime.equals(selectcTime)) {
                    screenAdapter.setSelecte(-1);
                }
                isReset = false;
                tvStartTime.setText(selectcTime);

            }
        }).setType(type).setDate(end).setRangDate(start, end).build();
        startPickerView.show();
    }

    // 选择结束时间
    private void showEndTimePickerView() {
        TimePickerView endPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date, View v) {
                // 这里的 date 就是选择的时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String selectcTime = format.format(date);
                // Unlike the start picker, this compares with the shown end text, so picking the
                // same end time again keeps the preset highlight.
                if (!tvEndTime.getText().toString().equals(selectcTime)) {
                    screenAdapter.setSelecte(-1);
                }
                isReset = false;
                tvEndTime.setText(selectcTime);
            }
        }).setType(type).setDate(end).setRangDate(start, end).build();

        endPickerView.show();
    }


    // 点击开始时间
    @OnClick(R.id.tv_start_time)
    public void clickStartTime() {
        showStartTimePickerView();
    }

    // 点击结束时间
    @OnClick(R.id.tv_end_time)
    public void clickEndTime() {
        showEndTimePickerView();
    }


    //点击重置
    @OnClick(R.id.bt_reset)
    public void clickReset() {
        // Tells confirm and back to send a reset instead of the shown times.
        isReset = true;
        radioWechat.setChecked(false);
        radioZfb.setChecked(false);
        radioCash.setChecked(false);
        radioMember.setChecked(false);
        // Unchecking a button leaves it the group's checked id, so the group is cleared too: the
        // same button can then be checked again.
        radioGroup.clearCheck();
        screenBean.payType = "";
        // Restores the same default range that initViews shows.
        tvStartTime.setText(DateUtils.getTimesmorning());
        tvEndTime.setText(DateUtils.getNoHourDay());
        // -1 removes the preset highlight; while isReset holds, confirm labels the result 今日
        // anyway.
        screenAdapter.setSelecte(-1);
    }

    // 点击确定
    @OnClick(R.id.bt_confirm)
    public void clickConfirm() {
        try {
            if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                // The fields hold yyyy-MM-dd HH:mm, so :00 adds seconds before DateUtils turns the
                // text into a timestamp string, which is then parsed to a long.
                long startDate = Long.parseLong(DateUtils.dateToStamp(tvStartTime.getText().toString() + ":00"));
                long endDate = Long.parseLong(DateUtils.dateToStamp(tvEndTime.getText().toString() + ":00"));
                // Equal times are accepted, so a zero-length range passes.
                if (startDate < endDate || startDate == endDate) {

                    // After a reset the times are not written, so the bean is sent without them.
                    if (!isReset) {
                        screenBean.endTime = tvEndTime.getText().toString() + ":00";
                        screenBean.startTime = tvStartTime.getText().toString() + ":00";
                    }
                    screenBean.isReset = isReset;
                    int selecte = screenAdapter.getSelecte();
                    // Label priority: a reset gives 今日, a highlighted preset gives its list text,
                    // and otherwise the two shown times are joined by 至.
                    screenBean.timeInfo = isReset ? "今日" : selecte >= 0 ? MessageUtils.getBlilScreenTime().get(selecte)
                            : tvStartTime.getText() + " 至 " + tvEndTime.getText();
                    postFilter();
                    onBackPressed();
                } else {
                    ToastUtils.showToast("开始时间不能大于结束时间");
                }

            } else {
                ToastUtils.showToast("请选择时间/时间段进行筛选");
            }

        } catch (ParseException e) {
            // A parse failure is only logged: no toast, nothing is posted and the screen stays
            // open.
            e.printStackTrace();
            LogUtil.e("确定", String.valueOf(e.getMessage()));
        }
    }


    // 结算记录（ZhangDanType 3）收 TimBean，其余账单页收 BillScreenBean
    private void postFilter() {
        // For type 3 only the two times and the reset flag are copied, so payType and timeInfo are
        // not sent.
        if (screenBean.ZhangDanType == 3) {
            TimBean timBean = new TimBean();
            timBean.startTime = screenBean.startTime;
            timBean.endTime = screenBean.endTime;
            timBean.isReset = isReset;
            EventBus.getDefault().post(timBean);
        } else {
            EventBus.getDefault().post(screenBean);
        }
    }
}

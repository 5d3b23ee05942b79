/*
 * Lets the user turn payment voice prompts on or off and choose between two prompt texts. The
 * on/off flag is stored under SPUtils.IS_VOICE_PLAY, and the chosen type is stored under the key
 * "1" as "1" or "2". initViews and initData restore these values into the check images, the
 * checkbox and the option rows. Turning the switch on, or tapping an option row, starts
 * BluetoothConnectService with a "speek" extra carrying the sample sentence for that type.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

/**
 * 语音播报
 *
 */
public class VoiceSettingActivity extends BaseActivity {

    /**
     * Mirrors the IS_VOICE_PLAY flag; its change listener is set in setLisenter, not by the
     * binding class.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Check mark for type 1; exactly one of the two images is shown at a time.
     */
    @BindView(R.id.img_voice1)
    ImageView imgVoice1;
    @BindView(R.id.img_voice2)
    ImageView imgVoice2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    public void initViews() {
        setTitle("语音播报设置");
        setStatusBarColor(R.color.transparent);
        // Listener is attached after initData sets the checkbox, so restoring a saved true state
        // does not fire it or play a sample prompt.
        setLisenter();
        // A missing type reads as "1", and any value other than "1" or "2" also falls to the
        // default, so type 1 is shown as selected.
        String saveVoiceType = SPUtils.getString("1", "1");
        switch (saveVoiceType) {
            case "1":
                imgVoice2.setVisibility(View.GONE);
                imgVoice1.setVisibility(View.VISIBLE);
                break;
            case "2":
                imgVoice1.setVisibility(View.GONE);
                imgVoice2.setVisibility(View.VISIBLE);
                break;
            default:
                imgVoice2.setVisibility(View.GONE);
                imgVoice1.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {
        // The same stored flag drives the checkbox and rela_type1's visibility.
        checkbox.setChecked(SPUtils.getBoolean(SPUtils.IS_VOICE_PLAY, false));//根据记录的改变选择
        findViewById(R.id.rela_type1).setVisibility(SPUtils.getBoolean(SPUtils.IS_VOICE_PLAY, false) ?
                View.VISIBLE : View.GONE);
    }


    private void setLisenter() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on plays a sample for the stored type, saves true and shows both
                // option rows; switching off saves false and hides them without starting the
                // service.
                if (isChecked) {
                    // An unset type is "1", as in initViews and the service.
                    if (SPUtils.getString("1", "1").equals("1")) {
                        Intent intent = new Intent(VoiceSettingActivity.this, BluetoothConnectService.class);
                        intent.putExtra("speek", "小猪成功收款10元");
                        startService(intent);
                    } else if (SPUtils.getString("1").equals("2")) {
                        Intent intent = new Intent(VoiceSettingActivity.this, BluetoothConnectService.class);
                        intent.putExtra("speek", "收款成功");
                        startService(intent);
                    }
                    Log.e("语音播报", "取消");
                    SPUtils.saveBoolean(SPUtils.IS_VOICE_PLAY, true);
                    findViewById(R.id.rela_type1).setVisibility(View.VISIBLE);
                    findViewById(R.id.rela_type2).setVisibility(View.VISIBLE);


                } else {
                    SPUtils.saveBoolean(SPUtils.IS_VOICE_PLAY, false);
                    findViewById(R.id.rela_type1).setVisibility(View.GONE);
                    findViewById(R.id.rela_type2).setVisibility(View.GONE);
                    Log.e("语音播报", "开启");
                }
            }
        });
    }

    /**
     * Tapping the row updates the check marks, stores "1" and plays that type's sample
     * immediately.
     */
    @OnClick(R.id.rela_type1)
    public void selecteType1() {
        imgVoice2.setVisibility(View.GONE);
        imgVoice1.setVisibility(View.VISIBLE);
        SPUtils.saveString("1", "1");
        Intent intent = new Intent(VoiceSettingActivity.this, BluetoothConnectService.class);
        intent.putExtra("speek", "小猪成功收款10元");
        startService(intent);
    }

    @OnClick(R.id.rela_type2)
    public void selecteType2() {
        imgVoice1.setVisibility(View.GONE);
        imgVoice2.setVisibility(View.VISIBLE);
        // Stores "2" under the same key that initViews and the checkbox listener read.
        SPUtils.saveString("1", "2");
        Intent intent = new Intent(VoiceSettingActivity.this, BluetoothConnectService.class);
        intent.putExtra("speek", "收款成功");
        startService(intent);
    }


}

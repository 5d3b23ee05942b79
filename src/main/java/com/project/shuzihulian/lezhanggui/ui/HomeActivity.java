/*
 * Hosts the main screen: four fragments share one container, and a radio group switches between
 * them by hiding the visible one and adding or showing the chosen one. init builds the fragment
 * list, swaps in fragments the manager restored, adds the first one and wires the radio group to
 * showFragment, which tracks the visible fragment in currentIndex. initViews requests camera,
 * location, boot and phone-state permissions through the dispatcher, whose outcomes arrive via
 * onRequestPermissionsResult. initData starts the Bluetooth connection service. Back must be
 * pressed twice within two seconds to close all activities.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.home.BillFragment;
import com.project.shuzihulian.lezhanggui.ui.home.HomeFragment;
import com.project.shuzihulian.lezhanggui.ui.home.MemberFragment;
import com.project.shuzihulian.lezhanggui.ui.home.MyFragment;
import com.project.shuzihulian.lezhanggui.utils.ActivityManager;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HomeActivity extends BaseActivity {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    private List<Fragment> fragmentList;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Index of the fragment now shown. It starts at 0 because init adds the home fragment first,
     * and showFragment changes it only after committing a switch.
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        Log.e("info==", ("1 \n" +
                "2 3 55555").replace("\\\n","\\n") +"?");
        ToastUtils.init(this);

        //创建并初始化三个Fragment
        fragmentList = new ArrayList<>();
        // The order fixes the indices the radio listener uses: 0 home, 1 bill, 2 my, 3 member.
        fragmentList.add(new HomeFragment());
        fragmentList.add(new BillFragment());
        fragmentList.add(new MyFragment());
        fragmentList.add(new MemberFragment());

        //创建Fragment管理器
        fm = getSupportFragmentManager();
        // When the activity is recreated the manager has restored the fragments it held; they
        // take the place of the new ones, so none is added twice and their state is kept.
        for (Fragment restored : fm.getFragments()) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i).getClass() == restored.getClass()) fragmentList.set(i, restored);
            }
        }

        //启动事务,将第一个Fragment放进去
        ft = fm.beginTransaction();
        // After recreation the restored home fragment is already added, so it is not added to the
        // container a second time.
        if (!fragmentList.get(currentIndex).isAdded())
            ft.add(R.id.frameLayout, fragmentList.get(currentIndex)).commit();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to list indices, not to button order: member goes to 3 and my goes
                // to 2.
                switch (checkedId) {
                    case R.id.img_home:
                        showFragment(0);
                        break;
                    case R.id.img_bill:
                        showFragment(1);
                        break;
                    case R.id.img_member:
                        showFragment(3);
                        break;
                    case R.id.img_my:
                        showFragment(2);
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.transparent);
        // The dispatcher calls RequestCamera at once if all four permissions are already granted.
        // Otherwise it requests them, first showing the rationale dialog when the system says one
        // is due.
        HomeActivityPermissionsDispatcher.RequestCameraWithPermissionCheck(this);
    }

    @Override
    public void initData() {
        // Calling startService on a service that is already running delivers another start command
        // instead of creating a second instance.
        startService(new Intent(HomeActivity.this, BluetoothConnectService.class));
    }

    /**
     * The body does nothing; the annotation only makes the dispatcher request these four
     * permissions.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.READ_PHONE_STATE})
    void RequestCamera() {
    }

    /**
     * Switching from 0 to 3 the first time hides home and adds member; switching back hides member
     * and shows home, which stays added. Choosing the current index begins a transaction that is
     * never committed. commitAllowingStateLoss lets a switch go through after the activity state
     * has been saved, where commit would throw.
     */
    public void showFragment(int index) {
        ft = fm.beginTransaction();
        if (index != currentIndex) {
            Fragment fragmentTo = fragmentList.get(index);
            Fragment fragmentFrom = fragmentList.get(currentIndex);

            //Fragment的显示和隐藏
            if (!fragmentTo.isAdded()) {
                ft.hide(fragmentFrom).add(R.id.frameLayout, fragmentTo)
                        .commitAllowingStateLoss();
            } else {
                ft.hide(fragmentFrom).show(fragmentTo)
                        .commitAllowingStateLoss();
            }
            currentIndex = index;
        }
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.READ_PHONE_STATE})
    void CancelRequestCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要相机权限，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();

    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForCamera() {
        Toast.makeText(this, "用户拒绝权限", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForCamera() {
        Toast.makeText(this, "用户勾选了“不再提醒”", Toast.LENGTH_SHORT).show();
        new AlertDialog.Builder(this)
                .setMessage("需要相机权限")
                .setNegativeButton("前往开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent();
                        // NEW_TASK lets the settings screen open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From API 9 the app details screen is opened by action with a package
                        // URI. For older releases the settings component is named directly and
                        // given the package name as an extra.
                        if (Build.VERSION.SDK_INT >= 9) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the dispatcher is what leads to RequestCamera or the denied and
        // never-ask handlers; without it the request gets no follow-up.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Same double-press rule: a first press shows the hint and records the time, and a second
        // press within 2000 ms closes every activity through ActivityManager.
        if ((System.currentTimeMillis() - firstTime) > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
            ToastUtils.showToast("再按一次退出程序");
            firstTime = System.currentTimeMillis();// 更新firstTime
        } else {// 两次按键小于2秒时，退出应用
            ActivityManager.getInstance().finshAllActivities();
        }
    }
}

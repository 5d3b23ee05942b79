/*
 * Staff detail screen whose header action switches from 编辑 to 删除. The first tap enables the four
 * edit fields, shows the save button and relabels the action. The next tap opens a confirmation
 * dialog that cannot be cancelled by back or outside touches: confirm closes it and leaves through
 * onBackPressed, and cancel only closes it. The current label text decides which branch runs.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;

public class StaffManageActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_staff_name)
    EditText editStaffName;
    @BindView(R.id.edit_staff_phone)
    EditText editStaffPhone;
    @BindView(R.id.edit_staff_type)
    EditText editStaffType;
    @BindView(R.id.edit_store_name)
    EditText editStoreName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_staff_psw)
    TextView tvStaffPsw;
    @BindView(R.id.bt_keep)
    Button btKeep;
    private boolean isEditing = false;
    /**
     * Rebuilt on each delete tap; dialogClick dismisses whichever dialog was assigned most
     * recently.
     */
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_manage;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sets the label to 编辑; edit() compares against these exact strings, so changing one text
     * requires changing the other.
     */
    @Override
    public void initViews() {
        tvRight.setText("编辑");
        setTitle("员工管理");
        setStatusBarColor(R.color.transparent);
    }

    /**
     * Shared by both dialog buttons; confirm dismisses the dialog before onBackPressed, so it is
     * closed before the screen leaves.
     */
    View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_cancel:
                    alertDialog.dismiss();
                    break;
                case R.id.bt_confirm:
                    alertDialog.dismiss();
                    onBackPressed();
                    break;
            }
        }
    };

    @OnClick(R.id.tv_right)
    public void edit() {
        String text = tvRight.getText().toString();
        if (text.equals("编辑")) {
            isEditing = true;
            // Only these four fields are enabled; tvGroup and tvStaffPsw stay as they are.
            editStaffName.setEnabled(true);
            editStaffPhone.setEnabled(true);
            editStaffType.setEnabled(true);
            editStoreName.setEnabled(true);
            btKeep.setVisibility(View.VISIBLE);
            tvRight.setText("删除");
        } else if (text.equals("删除")) {
            isEditing = false;
            alertDialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_store, null);
            Button bt_cancel = view.findViewById(R.id.bt_cancel);
            Button bt_confirm = view.findViewById(R.id.bt_confirm);
            TextView defaultTips = view.findViewById(R.id.tv_dialog_title);
            TextView tvDefaultTips = view.findViewById(R.id.tv_dialog_content);
            defaultTips.setText("删除员工");
            tvDefaultTips.setText("删除员工后将无法恢复,确认删除？");

            // Together these stop back presses and outside taps from closing the dialog, leaving
            // the two buttons as the only way out.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            // setContentView comes after show() so the custom layout replaces the dialog's default
            // content and is not overwritten when the dialog first shows.
            Window window = alertDialog.getWindow();
            // A transparent window background lets the inflated layout supply its own appearance.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setContentView(view);

            // The listeners go on buttons inside the inflated view, which is now the dialog's
            // content.
            bt_cancel.setOnClickListener(dialogClick);
            bt_confirm.setOnClickListener(dialogClick);
        }
    }


}

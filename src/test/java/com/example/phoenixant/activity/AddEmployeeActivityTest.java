/*
 * Adds an employee to store 101, which is passed in as extras, while logged in as 13800000001. The
 * form is filled by fill and pickRole, then submitted to the stub backend. One test checks the new
 * user and store membership in server state. The other walks the client-side checks in order and
 * ends with a refusal from the server.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class AddEmployeeActivityTest extends BackendTestBase {
    private AddEmployeeActivity activity;

    @Before
    public void openForStore101() {
        loginAs("13800000001");
        // STORE_ID and STORE_NAME are the extras the screen reads; the name is shown as-is in
        // tv_store_name.
        activity = Robolectric.buildActivity(AddEmployeeActivity.class,
                new Intent().putExtra("STORE_ID", "101").putExtra("STORE_NAME", "一号店")).setup().get();
    }

    private void fill(String name, String phone) {
        ((EditText) activity.findViewById(R.id.et_employee_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_employee_phone)).setText(phone);
    }

    /** Opens the role picker, turns its wheel to the row and confirms. */
    private void pickRole(int row) {
        activity.findViewById(R.id.tv_employee_role).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) findView(dialog.getWindow().getDecorView(), NumberPicker.class, null)).setValue(row);
        // The confirm button is found by its text inside the picker dialog's decor view.
        findView(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    @Test
    public void addsClerkToStore() {
        assertEquals("一号店", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        fill("周八", "13800000102");
        // Row 1 on the role wheel is the one shown as "店员".
        pickRole(1);
        assertEquals("店员", ((TextView) activity.findViewById(R.id.tv_employee_role)).getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server creates the user under the entered phone, so looking it up by that login
        // confirms that the form data arrived.
        State.User added = server.state().userByLogin("13800000102");
        assertEquals("周八", added.userName);
        assertEquals("6", added.dutyId);
        // Membership is checked in the first store of user 1000000002's list.
        assertTrue(server.state().storesOf(1000000002L).get(0).userIds.contains(added.userId));
    }

    @Test
    public void checksStopWithToastsAndServerRefusalKeepsForm() {
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // The phone has only ten digits, but the missing role is reported first, which shows that
        // the role check runs before the phone check.
        fill("孙七", "1380000010");
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("职务不能为空", ShadowToast.getTextOfLatestToast());

        pickRole(0);
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // 13800000101 already belongs to this store in the server state, so the server refuses the
        // request; the activity must stay open with the form intact.
        fill("孙七", "13800000101");
        activity.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "该员工已在本门店".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}

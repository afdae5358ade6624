/*
 * Checks the store detail screen against the stub backend. After logging in, the test fetches the
 * store record through the app's own Retrofit service and opens StoreInfoActivity with it. It then
 * deletes the only employee row and then the store itself, each through a confirmation dialog.
 * Each deletion is checked on screen, in the server's state, and by a RESULT_OK result.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.StoreInfoWithEmployeeRequest;
import com.example.phoenixant.model.StoreInfoWithEmployeeResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StoreInfoActivityTest extends BackendTestBase {

    /**
     * Assumes the newest dialog is an androidx AlertDialog; any other kind fails the cast.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsStoreAndDeletesEmployeeThenStore() {
        loginAs("13800000001");
        // blockingFirst waits for the reply, so the extra below carries the record the server
        // holds.
        StoreInfoWithEmployeeResponse info = RxRetrofit.getInstance().getService()
                .storeInfoWithEmployee(new StoreInfoWithEmployeeRequest("101")).blockingFirst().getData();
        StoreInfoActivity activity = Robolectric.buildActivity(StoreInfoActivity.class,
                new Intent().putExtra("STORE_INFO", info)).setup().get();

        assertEquals("一号店", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("浙江省杭州市", ((TextView) activity.findViewById(R.id.tv_region)).getText().toString());
        assertEquals("文三路1号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rv_employee);
        // The employee list fills asynchronously, so the test polls for both the role header and
        // the row text.
        waitUntil(() -> hasText(rows, "店员:") && hasText(rows, "孙七（13800000101）"));

        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirmLatestDialog();
        waitUntil(() -> rows.getChildCount() == 0);
        assertTrue(server.state().storesOf(1000000002L).get(0).userIds.isEmpty());
        // The result is already set once an employee is removed, before the store is deleted.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.tv_delete_store).performClick();
        confirmLatestDialog();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.state().storesOf(1000000002L).isEmpty());
    }
}

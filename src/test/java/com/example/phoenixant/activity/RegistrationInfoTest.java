/*
 * Opens the logged-in vendor's registration info screens against the stub and checks the fields
 * they fill from it. Each test waits for one field that arrives only with the server's answer,
 * then reads the rest directly. Images are checked through the console, where the stub logs each
 * image request with the colour it was asked to draw. For one screen the test also waits for the
 * loaded bitmap. The vendor category list and the success screen are checked for what they return
 * and that they close.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RegistrationInfoTest extends BackendTestBase {

    @Before
    public void login() {
        loginAs("13800000001");
    }

    /**
     * Reads a TextView's text as a plain string for comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen has fetched from the stub the image drawn in this colour. */
    private static void imageFetched(String color) {
        // Each image on a screen is requested in its own colour, so the colour in the stub's log
        // line identifies which image was fetched.
        waitUntil(() -> consoleText().contains("GET /stub/image.png color=" + color));
    }

    @Test
    public void jdInfoShowsRegistrationAndImages() {
        JdInfoActivity jd = Robolectric.buildActivity(JdInfoActivity.class).setup().get();
        // Once the vendor name from the server is shown, the response is taken as applied and the
        // other fields are read without further waiting.
        waitUntil(() -> "杭州张三餐饮有限公司".equals(text(jd, R.id.tv_vendor_name)));

        assertEquals("浙江省杭州市西湖区", text(jd, R.id.tv_region));
        assertEquals("中国工商银行杭州西湖支行", text(jd, R.id.tv_sub_bank));
        assertEquals("更改", text(jd, R.id.tv_change_card));
        imageFetched("3366cc");
        imageFetched("33cc66");
        ImageView license = jd.findViewById(R.id.iv_business_license);
        // The license image counts as shown only once its drawable is a BitmapDrawable.
        waitUntil(() -> license.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void wxInfoShowsRegistrationAndImages() {
        WxInfoActivity wx = Robolectric.buildActivity(WxInfoActivity.class).setup().get();
        waitUntil(() -> "057188880000".equals(text(wx, R.id.tv_service_phone)));

        assertEquals("张三餐饮", text(wx, R.id.tv_vendor_alias));
        assertEquals("文三路1号", text(wx, R.id.tv_address));
        imageFetched("cc3366");
    }

    @Test
    public void huabaiInfoShowsOperatorRegistrationAndImages() {
        HuabaiInfoActivity huabai = Robolectric.buildActivity(HuabaiInfoActivity.class).setup().get();
        waitUntil(() -> "F2F0001".equals(text(huabai, R.id.tv_channel_code)));

        assertEquals("经营者姓名", text(huabai, R.id.tv_title_name));
        assertEquals("张三", text(huabai, R.id.tv_legal_person));
        assertEquals("zhangsan@alipay.example", text(huabai, R.id.tv_alipay_account));
        imageFetched("66cc33");
    }

    @Test
    public void vendorCodeReturnsTappedCategory() {
        VendorCodeActivity codes = Robolectric.buildActivity(VendorCodeActivity.class).setup().get();
        RecyclerView list = codes.findViewById(R.id.rv_content);
        // Waits for all three categories before tapping, because the list is filled
        // asynchronously.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // Row 1 is the second category. Tapping it returns that category's name and code as the
        // result and closes the screen.
        clickRow(list, 1);

        assertTrue(codes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        assertEquals("超市", shadowOf(codes).getResultIntent().getStringExtra("INTENT_VENDOR_TYPE"));
        assertEquals("5411", shadowOf(codes).getResultIntent().getStringExtra("INTENT_VENDOR_CODE"));
    }

    @Test
    public void cloudPayRegisterSuccessClosesOnBothButtons() {
        Activity byBack = Robolectric.buildActivity(CloudPayRegisterSuccessActivity.class).setup().get();
        byBack.findViewById(R.id.iv_back).performClick();
        Activity byIknow = Robolectric.buildActivity(CloudPayRegisterSuccessActivity.class).setup().get();
        byIknow.findViewById(R.id.tv_iknow).performClick();

        assertTrue(byBack.isFinishing());
        assertTrue(byIknow.isFinishing());
    }

    /**
     * Robolectric lays nothing out by itself, so the list is measured and laid out at 480 by 800
     * pixels to create view holders before the row is clicked. A row that does not fit in that
     * size would have no holder.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}

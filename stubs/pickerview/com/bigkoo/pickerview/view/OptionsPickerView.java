// Stand-in for the picker library (not served by any registry here), written from the app's calls:
// a dialog with one wheel (setPicker(list)) or two linked wheels (setPicker(list, sublists)); "确定"
// hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<List<T>> subOptions;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             int submitColor, int cancelColor, int textSize) {
        // This stub always shows the picker in a Dialog, which ShadowDialog can find. The library
        // by default adds its view to the activity's window and uses a dialog only when asked.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", cancelColor, textSize);
        TextView submit = button(context, "确定", submitColor, textSize);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout wheels = new LinearLayout(context);
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        second.setVisibility(View.GONE);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> showSecond(newVal));
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The third index is always 0 because the stub has no third wheel; the library can
            // show a third linked wheel.
            listener.onOptionsSelect(first.getValue(), subOptions == null ? 0 : second.getValue(), 0, v);
        });
    }

    private static TextView button(Context context, String text, int color, int textSize) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public void setPicker(List<T> options) {
        setPicker(options, null);
    }

    public void setPicker(List<T> options, List<List<T>> subOptions) {
        this.subOptions = subOptions;
        fill(first, options);
        second.setVisibility(subOptions == null ? View.GONE : View.VISIBLE);
        showSecond(0);
    }

    private void showSecond(int index) {
        if (subOptions != null) {
            fill(second, index < subOptions.size() ? subOptions.get(index) : Collections.emptyList());
        }
    }

    private static <T> void fill(NumberPicker picker, List<T> options) {
        String[] names = new String[Math.max(options.size(), 1)];
        names[0] = "";
        for (int i = 0; i < options.size(); i++) {
            Object option = options.get(i);
            names[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    public void show() {
        dialog.show();
    }
}

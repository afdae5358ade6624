// Stand-in for the picker library (not served by any registry here), written from the app's calls:
// receives the chosen row of each column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

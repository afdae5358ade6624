// Stand-in for the picker library's interface (the library is not served by any registry here),
// written from the app's calls: an option shows getPickerViewText().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

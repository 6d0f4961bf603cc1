/*
 * Extends the text wheel with selection by index and with a listener that gets both the chosen
 * text and its index. The text is looked up in mDataList at the wheel's new value.
 */
package com.talrolio.shipper.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One level wheel of the linked region chooser: it reports the text and its index.
 */
public class ChooserLiandongPickerView extends PickerView {

    public ChooserLiandongPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelected(int index) {
        setValue(index);
    }

    /**
     * NumberPicker keeps one value-change listener, so this replaces one set earlier through
     * either overload.
     */
    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelect(mDataList.get(newVal), newVal);
            }
        });
    }

    public interface onSelectListener {
        void onSelect(String text, int currentid);
    }
}

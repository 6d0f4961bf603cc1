package com.talrolio.shipper.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts. New data starts on its middle item; a turn of the wheel by the user is
 * reported to the listener, a selection made by code is not.
 */
public class PickerView extends NumberPicker {

    protected List<String> mDataList = new ArrayList<String>();

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<String> data) {
        mDataList = new ArrayList<String>(data);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(mDataList.size() - 1, 0));
        if (!mDataList.isEmpty()) {
            setDisplayedValues(mDataList.toArray(new String[mDataList.size()]));
        }
        setWrapSelectorWheel(false);
        setValue(mDataList.size() / 2);
    }

    public void setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            setValue(index);
        }
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelect(mDataList.get(newVal));
            }
        });
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}

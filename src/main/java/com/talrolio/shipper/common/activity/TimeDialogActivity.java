/*
 * Builds two pickers: one offers seven dates starting today, the other the whole hours 08:00
 * through 20:00, and they preselect today and the next hour. mDates and mDateTexts are parallel
 * lists, so a picked label maps back to its bare date by index. The picker listeners keep mDate
 * and mTime current. The confirm button posts both in one TimeEvent and closes the screen; cancel
 * closes it without posting.
 */
package com.talrolio.shipper.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseActivity;
import com.talrolio.shipper.common.eventbus.TimeEvent;
import com.talrolio.shipper.user.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Picks a pickup day (today and the six days after) and hour; the choice goes back to the send
 * form as a TimeEvent, in the form's own format "MM-dd   HH:00".
 */
public class TimeDialogActivity extends BaseActivity {

    private static final int DAYS = 7;
    private static final int FIRST_HOUR = 8;
    private static final int LAST_HOUR = 20;

    private PickerView mDatePicker;
    private PickerView mTimePicker;
    private final List<String> mDates = new ArrayList<String>();
    private final List<String> mDateTexts = new ArrayList<String>();
    private final List<String> mTimes = new ArrayList<String>();
    private String mDate;
    private String mTime;

    public static Intent createIntent(Context context) {
        return new Intent(context, TimeDialogActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_time_activity;
    }

    @Override
    public void initView() {
        mDatePicker = (PickerView) findViewById(R.id.user_subscribe_date_pv);
        mTimePicker = (PickerView) findViewById(R.id.user_subscribe_time_slot_pv);
        findViewById(R.id.time_cancle_btn).setOnClickListener(this);
        findViewById(R.id.time_sure_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        String[] weeks = getResources().getStringArray(R.array.weeks);
        // A fixed locale keeps the month-day text the same on every device.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        int hour = day.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < DAYS; i++) {
            mDates.add(format.format(day.getTime()));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the weeks array is read
            // Sunday first and needs seven entries.
            mDateTexts.add(format.format(day.getTime()) + " " + weeks[day.get(Calendar.DAY_OF_WEEK) - 1]);
            // Advancing by DAY_OF_MONTH rolls over month and year ends, so 12-31 is followed by
            // 01-01.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int h = FIRST_HOUR; h <= LAST_HOUR; h++) {
            mTimes.add(String.format(Locale.CHINA, "%02d:00", h));
        }
        mDatePicker.setData(mDateTexts);
        mDatePicker.setSelected(mDateTexts.get(0));
        mDate = mDates.get(0);
        // Preselects the next whole hour, clamped to the offered range. At 14:35 hour is 14,
        // giving 15:00 at index 7; at 22:10 it clamps to 20:00 at index 12; at 03:00 it clamps to
        // 08:00 at index 0.
        int slot = Math.min(Math.max(hour + 1, FIRST_HOUR), LAST_HOUR) - FIRST_HOUR;
        mTimePicker.setData(mTimes);
        mTimePicker.setSelected(mTimes.get(slot));
        mTime = mTimes.get(slot);
        mDatePicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Labels are unique across seven consecutive dates, so indexOf finds the picked
                // one and the weekday suffix is dropped.
                mDate = mDates.get(mDateTexts.indexOf(text));
            }
        });
        mTimePicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                mTime = text;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_sure_btn:
                EventBus.getDefault().post(new TimeEvent(mDate + "   " + mTime));
                finish();
                break;
            case R.id.time_cancle_btn:
                finish();
                break;
        }
    }
}

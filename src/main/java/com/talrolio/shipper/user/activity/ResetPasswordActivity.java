/*
 * Shows the reset-password layout with new-password and confirm-password fields. The confirm
 * button and the activity's own onClick both call baseGoBack and nothing else.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;

public class ResetPasswordActivity extends BaseTitleActivity{

	@Bind(R.id.user_new_password)
	EditText user_new_password;
	@Bind(R.id.user_sure_password)
	EditText user_sure_password;
	@Bind(R.id.user_makesure)
	Button user_makesure;

	@Override
	public void initView() {
		setTitleText(R.string.user_resetpassword);

		// The button gets its own anonymous listener, so its taps go there rather than to the
		// activity's onClick override.
		user_makesure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseGoBack();
			}
		});
	}

	@Override
	public void onClick(View v) {
		baseGoBack();
	}

	@Override
	public void initData() {

	}

	@Override
	protected int getContentResId() {
		return R.layout.user_resetpassword_activity;
	}

}

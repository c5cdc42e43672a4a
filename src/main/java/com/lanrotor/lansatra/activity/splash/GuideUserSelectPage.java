/*
 * Gives a first-time user two choices: the new-user button opens EmailRegisterActivity and the
 * returning-user button opens LoginActivity.
 */
package com.lanrotor.lansatra.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrotor.lansatra.R;
import com.ixvonia.ui.login.login.LoginActivity;
import com.ixvonia.ui.login.register.EmailRegisterActivity;

/**
 * 引导用户选择页面
 */
public class GuideUserSelectPage extends Activity implements View.OnClickListener{
	
	Button btn_new_user;
	Button btn_old_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_user_select);

		btn_new_user = (Button)findViewById(R.id.btn_new_user);
		btn_old_user = (Button)findViewById(R.id.btn_old_user);
		
		btn_new_user.setOnClickListener(this);
		btn_old_user.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		
		switch (v.getId()) {
		case R.id.btn_new_user:
			intent = new Intent(this, EmailRegisterActivity.class);
			startActivity(intent);
			// Each branch finishes this page after starting the next one, so going back does not
			// return to the choice.
			finish();
			break;
		case R.id.btn_old_user:
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

		
	}

}

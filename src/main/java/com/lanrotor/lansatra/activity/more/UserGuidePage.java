/*
 * Shows the static user-guide layout under the new_guid title; there are no views to bind and no
 * listeners.
 */
package com.lanrotor.lansatra.activity.more;

import android.os.Bundle;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;

public class UserGuidePage extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_user_guide,R.string.new_guid);
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void setListener() {
		
	}

}

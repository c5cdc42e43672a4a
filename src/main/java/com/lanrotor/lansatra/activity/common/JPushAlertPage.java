/*
 * Shows the "title" and "content" string extras from its intent in two text views, in a window
 * that spans the full width and is only as tall as its content.
 */
package com.lanrotor.lansatra.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lanrotor.lansatra.R;

public class JPushAlertPage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jpush_msg_alert);
		this.getWindow().setLayout( 
                 LayoutParams.MATCH_PARENT,  
                 LayoutParams.WRAP_CONTENT);
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText(title);
		TextView tv1 = (TextView) findViewById(R.id.tv_content);
		tv1.setText(content);
	}
}

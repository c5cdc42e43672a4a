/*
 * Displays the ui_main_activity_contact_us_web layout, and onCreate only sets it as the content
 * view.
 */
package com.ixvonia.ui.main.contact_us

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrotor.lansatra.R

class ContactUsWebActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_main_activity_contact_us_web)
    }
}

/*
 * Single callback invoked when something resumes.
 */
package com.ixvonia.ui.common.floatwindow;

interface ResumedListener {
    void onResumed();
}

/*
 * Turns task-queue events into updates on the liveness screen. Each task that starts sets the
 * status text, and only the capture-ready task shows the capture button. Every task that completes
 * triggers a photo saved to the cache directory, and its path is recorded through
 * CacheFileAddedAction.
 */
package com.bs.doostino.app.activity

import android.annotation.SuppressLint
import android.view.View
import facetasks.CaptureReadyTask
import facetasks.FaceInFrameTask
import facetasks.HeadTurnTask
import facetasks.SecondSmileTask
import facetasks.SmileTask
import app.facetrack.Task
import app.facetrack.TaskQueue
import java.io.File

class CaptureStateListener(private val activity: LivenessActivity) : TaskQueue.Listener {
    @SuppressLint("SetTextI18n")
    override fun onTaskStarted(task: Task) {
        // The button is hidden first, so every task except the capture-ready one leaves it
        // invisible.
        activity.binding.btnCapture.visibility = View.GONE
        when (task) {
            is FaceInFrameTask -> activity.binding.statusText.text = "چهره خودت رو بطور کامل در تصویر قرار بده"
            is HeadTurnTask -> activity.binding.statusText.text = "به آرامی سر خودت رو به چپ و راست حرکت بده"
            is SmileTask -> activity.binding.statusText.text = "لطفا لبخند بزن"
            is SecondSmileTask -> activity.binding.statusText.text = "لطفا لبخند بزن"
            is CaptureReadyTask -> {
                activity.binding.btnCapture.visibility = View.VISIBLE
                activity.binding.statusText.text = "آماده برای گرفتن عکس پروفایل"
            }
        }
    }

    override fun onStateChanged(task: Task, newState: Int) {
        // Only state 1 changes the text; any other state keeps the current prompt.
        if(newState == 1) activity.binding.statusText.text = "بیش از یک چهره در تصویر شناسایی شد!"
    }

    override fun onTaskCompleted(task: Task) {
        // The file name is the current time in milliseconds, so a clock value of 123456 gives
        // 123456.jpg.
        activity.takePhoto(
            File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg"),
            CacheFileAddedAction(activity)
        )
    }
}

package listeners

import androidx.camera.view.PreviewView
import app.api.ApiClient
import com.bs.doostino.app.activity.MathUtils
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.jaredrummler.materialspinner.MaterialSpinner
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.profile.listeners.AvatarRemoveCallback
import java.util.concurrent.ScheduledFuture
import kotlin.math.max
import kotlin.math.min
import z.v0_2
import z.v1_2

class ActionHandler(val target: Any, val type: Int) : z0.a_2.a_3, MaterialSpinner.OnItemSelectedListener<Any>, DialogAction, ec.c_2<Any> {
    override fun a(event: z0.a_2.b_2) {
        val previewView = target as PreviewView
        if (event is z0.a_2.b_2.c_2) {
            val camera = previewView.h
            if (camera != null) {
                // Zoom changes only when use cases are attached and pinch zoom is enabled;
                // otherwise the gesture is only logged.
                if (!camera.i()) {
                    v0_2.h("CameraController", "Use cases not attached to camera.")
                } else if (!camera.t) {
                    v0_2.a("CameraController", "Pinch to zoom disabled.")
                } else {
                    val scaleFactor = event.a
                    v0_2.a("CameraController", "Pinch to zoom with scale: $scaleFactor")
                    d0.n_2.a()
                    val currentZoomRatio: v1_2? = camera.v.d()
                    if (currentZoomRatio != null) {
                        // A shrinking gesture is doubled: scale 0.8 gives 1 − 0.2×2 = 0.6, so
                        // ratio 2.0 becomes 1.2. The result is raised to at least b(), then capped
                        // at a().
                        camera.k(min(max(currentZoomRatio.c() * (if (scaleFactor > 1.0f) MathUtils.scale(scaleFactor, 1.0f, 2.0f, 1.0f) else 1.0f - (1.0f - scaleFactor) * 2.0f), currentZoomRatio.b()), currentZoomRatio.a()))
                    }
                }
            }
        }
    }

    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        val chartActivity = target as ChartActivity;
        chartActivity.loadChart();
    }

    /**
     * With false, a task already running is not interrupted; only a pending run is prevented.
     */
    override fun e(task: ec.g_2<Any>) {
        (target as ScheduledFuture<*>).cancel(false);
    }

    override fun onClick(dialog: LoadingDialog) {
        // Type 3 deletes the profile through the API; any other type saves the profile edit.
        when (type) {
            3 -> {
                val profileActivity = target as ProfileActivity;
                ApiClient.getService(profileActivity).profileDelete()?.enqueue(AvatarRemoveCallback(profileActivity));
            }
            else -> {
                val profileEditActivity = target as ProfileEditActivity;
                profileEditActivity.btnSave();
            }
        }
    }
}

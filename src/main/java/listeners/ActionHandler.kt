/*
 * Serves three callback interfaces from one object, each casting target to what it expects: a
 * spinner selection reloads the ChartActivity chart, a completed task cancels a ScheduledFuture
 * without interrupting it, and a dialog click acts by type.
 */
package listeners

import app.api.ApiClient
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.jaredrummler.materialspinner.MaterialSpinner
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.profile.listeners.AvatarRemoveCallback
import java.util.concurrent.ScheduledFuture
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ActionHandler(val target: Any, val type: Int) : MaterialSpinner.OnItemSelectedListener<Any>, DialogAction, OnCompleteListener<Any> {
    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        val chartActivity = target as ChartActivity;
        chartActivity.loadChart();
    }

    override fun onComplete(task: Task<Any>) {
        (target as ScheduledFuture<*>).cancel(false);
    }

    /**
     * Type 3 asks the API to delete the profile, with an AvatarRemoveCallback; any other type
     * calls btnSave on a ProfileEditActivity, so target must match the type or the cast throws.
     */
    override fun onClick(dialog: LoadingDialog) {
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

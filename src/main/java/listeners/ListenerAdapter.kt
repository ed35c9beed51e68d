package listeners

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.google.android.gms.internal.ads.c91
import dialog.LoadingDialog
import dialogaction.DialogAction
import tasks.ChatDialog
import listeners.s_2
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import z.m1_2

/**
 * Several callback interfaces share one class. Only g branches on type; every other callback casts
 * target to the one class it expects.
 */
class ListenerAdapter(val target: Any, val type: Int) : e1.b_2.c_2<Any>, DialogAction, SwipeRefreshLayout.OnRefreshListener, ve.a_2.a_3<Any> {
    override fun g(completer: e1.b_2.a_2<Any>): Any? {
        when (type) {
            0 -> {
                // Type 0 stores the completer in the shared reference instead of completing it
                // here.
                val atomicReference = target as AtomicReference<e1.b_2.a_2<Any>>;
                atomicReference.set(completer);
                val sb = "Data closed";
                return sb as Any;
            }
            else -> {
                val fetchTask = target as s_2.a_2;
                val owner = fetchTask.`this$0`;
                // Any other type passes the completer to the owner's executor h, wrapped in m1_2,
                // so it runs off this call.
                owner.h.execute(m1_2(fetchTask, 2, completer));
                val sb = "fetchData";
                return sb as Any;
            }
        }
    }

    override fun a(provider: ve.b_2<Any>) {
        val holder = target as zd.a_2;
        val l = ae.e_2.a;
        l.b("AnalyticsConnector now available.");
        val connector = provider.get() as ud.a_2;
        val c = c91(connector, 6);
        val listener = zd.b_2();
        // Origin "clx" is tried first; "crash" is tried only when that registration returns null.
        var registration: ud.b_2? = connector.a("clx", listener);
        if (registration == null) {
            run {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                }
                registration = connector.a("crash", listener);
                if (registration != null) {
                    Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
                }
            }
        }
        if (registration != null) {
            l.b("Registered Firebase Analytics listener.");
            val queue = be.d_2();
            val th = be.c_2(c, TimeUnit.MILLISECONDS);
            // Pending events are copied into the new queue, and queue and th replace both objects'
            // fields, all under holder's lock.
            synchronized(holder) {
                val pending = holder.c as ArrayList<ce.a_2>;
                for (pendingEvent in pending) {
                    queue.a(pendingEvent);
                }
                listener.b = queue;
                listener.a = th;
                holder.b = queue;
                holder.a = th;
            }
        } else {
            // Reached only when both registration attempts returned null.
            l.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
        };
    }

    override fun onRefresh() {
        val adminUserChatActivity = target as AdminUserChatActivity;
        // Paging restarts at page 1 and the adapter is emptied before reloading, so refreshed
        // messages fill an empty list.
        adminUserChatActivity.page = 1;
        adminUserChatActivity.getChatAdapter().clear();
        adminUserChatActivity.loadMessages();
    }

    override fun onClick(dialog: LoadingDialog) {
        val chatDialog = target as ChatDialog;
        chatDialog.dismiss();
    }
}

package tasks

import android.app.Dialog
import android.content.Context

/**
 * A dialog shown over a chat screen; its close button (listeners.ListenerAdapter) dismisses it.
 */
open class ChatDialog(context: Context) : Dialog(context)

package app.chat.listeners

import actions.ImageMessageActions
import android.view.View
import androidx.activity.o_2
import com.bs.doostino.app.model.ChatHistory
import com.skydoves.balloon.Balloon

/**
 * Kind picks the branch and so fixes which types target and payload must hold; a mismatch throws
 * on cast.
 */
class MessageClickListener(
    val target: ImageMessageActions?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val history = payload as ChatHistory
                target?.listener?.openImage(history.imageUrl)
            }

            else -> {
                o_2.d(target)
                (payload as Balloon).b.javaClass
            }
        }
    }
}

package actions

import android.widget.TextView

import databinding.ActivityMainBinding
import com.bs.doostino.app.activity.main.MainActivity
import com.skydoves.balloon.Balloon

/**
 * Each kind expects its own types for target and argument, and both are cast unchecked, so a
 * mismatched pair throws ClassCastException.
 */
class BalloonAction(val target : Any?, val kind : Int, val argument : Any?):Runnable {
    override fun run(){
        when(kind){
            5->{
                val popup = (target as Balloon)
                val activity = argument as MainActivity
                val binding: ActivityMainBinding = activity.binding
                val txtCredit: TextView = binding.contentdefault.txtCredit
                // The show is posted to txtCredit, so it runs after the view's pending work, and
                // only when the balloon can be shown there.
                popup.showAlignBottom(txtCredit, 0, 0)
            }
        }
    }
}

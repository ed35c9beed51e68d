package listeners

import android.view.View
import com.bs.doostino.app.model.PackageResponse

/** A row button's click: in mode 1 the row's package goes to [onSelect]. */
class ItemClickListener(
    private val onSelect: (PackageResponse.Package?) -> Unit,
    private val mode: Int,
    private val item: PackageResponse.Package?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 1) onSelect(item)
    }
}

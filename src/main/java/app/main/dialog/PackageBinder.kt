package app.main.dialog

import app.chat.listeners.ChatActionClickListener
import app.ui.holder.PackageViewHolder
import com.bs.doostino.app.model.PackageResponse

/**
 * Binds a package into its card and gives the card a ChatActionClickListener built with
 * NoopIntAction, 2 and the holder; the position is not read.
 */
object PackageBinder : (PackageViewHolder, Int, PackageResponse.Package) -> Unit {
    
    override fun invoke(holder: PackageViewHolder, position: Int, data: PackageResponse.Package) {
        holder.bindPackage(data)

        holder.itemView.setOnClickListener(
            ChatActionClickListener(NoopIntAction, 2, holder)
        )
    }
}

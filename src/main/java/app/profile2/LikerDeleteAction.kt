package app.profile2

import com.bs.doostino.app.model.ProfileLikerResponse.Liker
import app.api.ApiClient

class LikerDeleteAction(private val fragment: LikerListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val adp = fragment.adapter
        // The request uses the Liker entry id; the callback removes the row that was at index.
        val liker = (adp.items[index] as Liker).getId()

        ApiClient.getService(fragment.requireContext()).profileLikeDelete(
            liker
        ).enqueue(RemoveLikerCallback(fragment, index))
    }
}

/*
 * Shows a paged list of notices. Once the view is created, it sets up an adapter, a scroll
 * listener built around LoadMoreAction and a linear layout, then fetches page one. Each successful
 * non-empty response is added to the notices list and pushed to the adapter, the empty view is
 * toggled, and the first stored notice's id is saved to the session store. The page counter is
 * shared with LoadMoreAction, which increments it before each further load.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.chat.ui.BaseFragment
import app.databinding.FragmentNoticeBinding
import app.ui.holders2.SettingRowViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.Notice
import com.bs.doostino.app.model.NoticeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoticeFragment : BaseFragment() {
    /**
     * Every notice loaded so far across pages, in arrival order; index 0 is the first notice of
     * page one.
     */
    private val notices = arrayListOf<Notice>()
    private lateinit var adapter: ItemAdapter<Notice, SettingRowViewHolder>
    private lateinit var binding: FragmentNoticeBinding

    /**
     * Current page, starting at 1; LoadMoreAction increments it before calling loadNotices.
     */
    internal var page = 1

    internal fun loadNotices() {
        val moreProgress = binding.moreProgress.progressLayout
        moreProgress.visibility = View.VISIBLE
        // After a first page that brought nothing, requests for later pages are skipped.
        if (page > 1 && notices.size == 0)
            return
        ApiClient.getService(requireActivity())
            .Notice(page)
            .enqueue(object : Callback<NoticeResponse>{
                override fun onFailure(call: Call<NoticeResponse>, t: Throwable) {
                    moreProgress.visibility = View.GONE
                }
                override fun onResponse(
                    call: Call<NoticeResponse>,
                    response: Response<NoticeResponse>
                ) {
                    binding.moreProgress.progressLayout.visibility = View.GONE
                    if (response.isSuccessful) {
                        // Failed or empty responses leave the list, the adapter and the empty view
                        // unchanged.
                        if (response.body()!!.notices.size > 0) {
                            for (notice in response.body()!!.notices) {
                                // Each message is passed through AppHelper.replaceAppName before
                                // it is stored or shown.
                                notice.message = AppHelper.replaceAppName(notice.message)
                            }
                            notices.addAll(response.body()!!.notices)
                            // Page one hands the whole list to setItems; later pages append only
                            // the new batch, e.g. page 2 with 5 notices adds just those 5.
                            if (page == 1)
                                adapter.setItems(notices)
                            else
                                adapter.addItems(response.body()!!.notices)
                            binding.empty.visibility = if (adapter.items.size == 0)
                                View.VISIBLE else View.GONE
                            // Stores the id of the earliest fetched notice under the key
                            // lastNotice.
                            SessionStore.saveValue(activity, "lastNotice", notices[0]._id)
                        }
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentNoticeBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ItemAdapter(
            NoticeMessageFactory,
            NoticeMessageBinder
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            ScrollListener(
                LoadMoreAction(this@NoticeFragment)
        ))
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        // Called last, so the adapter and binding are initialised before the callback touches
        // them.
        loadNotices()
    }
}

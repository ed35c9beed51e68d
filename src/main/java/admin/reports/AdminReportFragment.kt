/*
 * Drives a paged admin list of reports: onViewCreated wires pull-to-refresh, scroll loading,
 * swipes and row clicks, and loadReports fetches the current page and either replaces or extends
 * the adapter's items. The page field is shared state: refresh resets it to 1, scrolling advances
 * it before each load, and a failed load steps it back so that page is asked for again next time.
 * Deleting a row goes through deleteMessage, which marks the report and hands the reply to
 * DeleteReportCallback, which then calls deleteReport. deleteAllReports clears the whole list
 * through ClearReportsCallback.
 */
package admin.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.callbacks2.AdminChatCallback
import app.bottomsheet.ScrollListener
import app.bottomsheet.show
import app.chat.ui.BaseFragment
import app.databinding.AdminReportBinding
import app.imageload.ItemTouchSwipeHelper
import app.profile3.UserProfilePopup
import app.report.ReportViewHolder
import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin screen listing reports of the kind in the "type" argument ("group" when none), loaded one
 * page at a time and appended as the list scrolls.
 */
class AdminReportFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; loadReports and the callback classes in this package reach the
     * views through it, so none of them may run before the view exists.
     */
    lateinit var binding: AdminReportBinding

    /**
     * One-based number of the page last requested; loadReports sends it, and its value decides
     * whether the reply replaces the list (1) or extends it.
     */
    var page = 1

    /**
     * Holds the loaded reports; the callbacks in this package read and remove its items by row
     * index.
     */
    lateinit var adapter: ItemAdapter<AdminReportResponse.Report, ReportViewHolder>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AdminReportBinding.inflate(layoutInflater)
        val rootView = inflateBaseLayout(binding)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting to page 1 makes the reply replace the list rather than append to it.
        binding.swipeRefresh.setOnRefreshListener { page = 1; loadReports() }
        // The clear button asks, then clears every report.
        binding.floatClear.setOnClickListener {
            ReportClickListener(this, 0).onClick(it)
        }
        adapter = ItemAdapter(
            factory = { parent, _ ->
                ReportViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_report_message_list_row, parent, false
                    )
                )
            }, binder = { holder, _, report ->
                holder.bindReport(report) // Bind data to the holder
                holder.setClickListener(
                    R.id.btnBlock
                ) {
                    // The holder passes an Int here, which deleteMessage takes as the row
                    // position.
                    deleteMessage(report, it)
                }
                holder.setClickListener(
                    R.id.imgAvatar
                ) {
                    val userClick = Users.User()
                    // Whose profile opens depends on the report: with no message, the reporter's.
                    if (report.message == null) {
                        userClick.id = report.reporter._id
                        userClick.name = report.reporter.name
                        userClick.avatar = report.reporter.picture
                        userClick.avatar64 = report.reporter.picture64
                        userClick.avatar256 = report.reporter.picture256
                    } else {
                        // A message sender without an id falls back to reportedUserId with an
                        // empty name and empty pictures.
                        if (report.message.user._id == null) {
                            userClick.id = report.reportedUserId
                            userClick.name = ""
                            userClick.avatar = ""
                            userClick.avatar64 = ""
                            userClick.avatar256 = ""
                        } else {
                            userClick.id = report.message.user._id
                            userClick.name = report.message.user.name
                            userClick.avatar = report.message.user.picture
                            userClick.avatar64 = report.message.user.picture64
                            userClick.avatar256 = report.message.user.picture256
                        }
                    }

                    UserProfilePopup(requireActivity(), userClick)
                }
            })
        binding.recyclerView.adapter = adapter
        // Each callback advances page before loading, so the next page is requested and appended.
        binding.recyclerView.addOnScrollListener(ScrollListener {
            page++;  loadReports()
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        // Row swipes are handled by ItemTouchSwipeHelper with an AdminChatCallback bound to this
        // fragment.
        val itemTouchHelper =
            ItemTouchHelper(ItemTouchSwipeHelper(requireContext(), AdminChatCallback(this, 0)))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        loadReports()
    }

    fun loadReports() {
        // Stays shown until one of the two callbacks below hides it.
        binding.progress.progressLayout.show()
        ApiClient.getService(requireContext())
            .adminReport(page, arguments?.getString("type") ?: "group")
            .enqueue(object : Callback<AdminReportResponse> {
                override fun onFailure(call: Call<AdminReportResponse>, t: Throwable) {
                    binding.progress.progressLayout.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    // Rolls page back so the next scroll asks for it again, never going below 1: a
                    // failed page 3 leaves page at 2, and the next scroll requests 3 once more.
                    if (page > 1) page--
                    setErrorVisible(true)
                    FirebaseCrashlytics.getInstance().recordException(t)
                }

                override fun onResponse(
                    call: Call<AdminReportResponse>,
                    response: Response<AdminReportResponse>,
                ) {
                    binding.progress.progressLayout.visibility = View.GONE
                    // A successful status with no body is handled like an error reply.
                    if (response.isSuccessful && response.body() != null) {
                        setErrorVisible(false)
                        binding.swipeRefresh.isRefreshing = false
                        // Page 1 (first load or refresh) replaces the rows; any later page is
                        // appended.
                        if (page == 1) {
                            adapter.setItems(
                                response.body()!!.reports
                            )
                        } else {
                            adapter.addItems(response.body()!!.reports)
                        }
                        // Checks the whole list, so an empty later page keeps the earlier rows and
                        // the empty view stays hidden.
                        binding.empty.visibility =
                            if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        binding.swipeRefresh.isRefreshing = false
                        // Same rollback as onFailure, but nothing is recorded to Crashlytics for
                        // an error reply.
                        if (page > 1) page--
                        setErrorVisible(true)
                    }
                }
            })
    }

    /**
     * position is the row index at the moment of the click. DeleteReportCallback keeps the report
     * at that index and removes its row wherever it stands when the reply arrives.
     */
    fun deleteMessage(report: AdminReportResponse.Report, position: Int) {
        // Sends the chat id and the message id, or null for the message id when the report has no
        // message.
        val call = ApiClient.getService(requireContext())
            .ChatReport(report.chat._id, report.message?._id)
        // Setting the flag before notifyItemChanged makes only this row rebind, and it rebinds
        // with isDeleting already set.
        report.isDeleting = true
        adapter.notifyItemChanged(position)
        call.enqueue(DeleteReportCallback(this, report, position))
    }

    /** Deletes every report; ClearReportsCallback then empties the list. */
    fun deleteAllReports() {
        ApiClient.getService(requireContext()).adminReportDelete().enqueue(ClearReportsCallback(this))
    }

    fun deleteReport(report: AdminReportResponse.Report, onDone: () -> Unit) {
        val call = ApiClient.getService(requireContext()).adminReportDelete(report._id)
        call.enqueue(object : Callback<StatusResponse?> {
            override fun onResponse(
                call: Call<StatusResponse?>,
                response: Response<StatusResponse?>,
            ) {
                // Runs on any HTTP reply, success or error; a transport failure never calls
                // onDone, so the row is not removed.
                onDone()
            }

            override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {}
        })
    }
}

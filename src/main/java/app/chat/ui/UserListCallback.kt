/*
 * Finishes the second new-user request started in MainFragment.loadUsers. On success it merges
 * this response's users with extraUsers, adds marker entries and installs a new horizontal
 * ItemAdapter on newUserRecyclerView; failures show the fragment's error view instead.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * پاسخ `SubscriptionUserList(...)`: کاربران آن را با [extraUsers] ادغام کرده و در
 * `newUserRecyclerView` نمایش می‌دهد.
 */
class UserListCallback(
    val fragment: MainFragment,
    val extraUsers: ArrayList<Users.User>,
) : Callback<Users> {
    override fun onFailure(call: Call<Users>, t: Throwable) {
        fragment.setErrorVisible(true)
    }

    override fun onResponse(call: Call<Users>, response: Response<Users>) {
        if (SplashComponent.isSuccessful(call, "call", response, "response")
            && response.body() != null && response.body()!!.users != null
        ) {
            val list = ArrayList<Users.User>()
            // This response's users come first, followed by extraUsers from the first request.
            list.addAll(response.body()!!.users)
            list.addAll(extraUsers)
            // دو آیتم نشانگر با شناسهٔ null (ابتدا) و "-1" (انتها) اضافه می‌شود
            if (list.isNotEmpty()) {
                val firstMarker = Users.User()
                firstMarker.id = null
                list.add(0, firstMarker)
                val lastMarker = Users.User()
                lastMarker.id = "-1"
                list.add(lastMarker)
            }
            val adapter = ItemAdapter(NewUserViewHolderFactory, UserItemBinder(fragment))
            adapter.setItems(list)
            val recyclerView = fragment.binding.newUserRecyclerView
            val connectionId = myApplication.connectionId
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, 0, false)
            fragment.binding.newUserRecyclerView.adapter = adapter
            return
        }
        fragment.showError(true, response, call.request())
    }
}

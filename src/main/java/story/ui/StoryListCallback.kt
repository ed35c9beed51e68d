/*
 * Retrofit callback for the story list: a successful response with a body appends its stories to
 * the activity's list and then calls setupStories. Error responses and failures leave the list
 * unchanged; failures only print the stack trace.
 */
package story.ui

import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryListCallback(val activity: StoryViewActivity) :
    Callback<StoryResponse> {
    override fun onResponse(call: Call<StoryResponse>, response: Response<StoryResponse>) {
        if (response.isSuccessful && response.body() != null) {
            activity.stories.addAll(response.body()!!.stories.toMutableList())
            activity.setupStories()
        }
    }

    override fun onFailure(call: Call<StoryResponse>, t: Throwable) {
        t.printStackTrace()
    }
}

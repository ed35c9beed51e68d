/*
 * Plays a user's stories full screen. The profile and the approval flag come from the intent, and
 * the stories either come from a single Story passed in or are fetched for the profile id, with
 * StoryListCallback receiving the reply. setupStories loads the stories into the view pager with
 * swiping disabled, lets StoryPlayerProgressView drive page changes, and finishes the activity
 * when the progress completes. Admins viewing a story that needs approval get approve and delete
 * controls. approveStory sends the decision for the first story and closes the screen on a
 * successful, non-empty response.
 */
package com.bs.doostino.app.activity.story

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import com.bs.doostino.app.SessionStore
import app.api.ApiClient
import app.bottomsheet.ViewUtils
import app.chat.ui.StoryTouchListener
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.model.Users
import app.mivilin.ActivityClickListener
import com.bs.doostino.app.widgets.StoryPlayerProgressView
import adminpayment.MultiClickListener
import story.ui.StoryActionClickListener
import story.ui.StoryAdapter
import story.ui.StoryListCallback
import com.std.ichat.app.databinding.ActivityStoryViewBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryViewActivity : AppCompatActivity() {
    var profile: Users.User? = null
    var needApproved: Boolean? = null
    lateinit var binding: ActivityStoryViewBinding

    val stories: ArrayList<StoryResponse.Story> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStoryViewBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Profile may be null, but the extras bundle itself must exist or this line throws.
        profile = intent.extras!!.getSerializable("Profile") as Users.User?

        needApproved = intent.extras!!.getBoolean("NeedApproved", false)

        val story = intent.extras?.getSerializable("Stories") as StoryResponse.Story?

        if (profile != null) {
            ViewUtils.loadAvatar(binding.imgAvatar, profile!!)
            binding.txtName.text = profile?.name
        }

        binding.imgAvatar.setOnClickListener(
            StoryActionClickListener(
                this,
                0,
                binding
            )
        )
        if (story == null) {
            // Without a passed story, the list is fetched by profile id, which is null if no
            // profile was passed.
            ApiClient.getService(this).StoryUser(profile?.id).enqueue(StoryListCallback(this))
        } else {
            stories.add(story)
            setupStories()
        }

        // Both the intent flag and an admin session user are needed, and the delete icon simply
        // mirrors this visibility.
        binding.btnApproved.visibility = if (needApproved==true && SessionStore.getUser(this).isAdmin) View.VISIBLE else View.GONE
        binding.imgDelete.visibility = if (binding.btnApproved.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        binding.btnApproved.setOnClickListener(ActivityClickListener(this, 2))

        binding.imgDelete.setOnClickListener(MultiClickListener(this, 1))
    }

    companion object {
        const val START_INDEX = 0
    }

    fun approveStory(status: Boolean) {
        // Always acts on the first story, and failures are only logged while the screen stays
        // open.
        ApiClient.getService(this).ApproveStory(stories[START_INDEX]._id, status)
            .enqueue(object : Callback<StatusResponse> {
                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<StatusResponse>,
                    response: Response<StatusResponse>
                ) {
                    if (!response.isSuccessful) return

                    if (response.body() == null) return

                    finish()
                }

            })
    }

    fun setupStories() {
        val adapter = StoryAdapter(this, stories)
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        // Touches go to the pager's first child view through StoryTouchListener, while swiping is
        // turned off on the line above.
        binding.viewPager[0].setOnTouchListener(StoryTouchListener(this, 1))

        binding.storiesProgressView.setStoryPlayerListener(object :
            StoryPlayerProgressView.StoryPlayerListener {
            override fun onStoryChanged(newIndex: Int) {
                binding.viewPager.currentItem = newIndex
            }

            override fun onComplete() {
                finish()
            }
        })

        binding.storiesProgressView.setSingleStoryDisplayTime(5000)
        // One progress bar per story, so a single passed story shows one bar.
        binding.storiesProgressView.setProgressBarsCount(stories.size)
    }
}

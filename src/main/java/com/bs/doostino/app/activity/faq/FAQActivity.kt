/*
 * Shows the FAQ screen, where a support sentence is parsed from HTML and its link is made to open
 * ChatActivity with the support profile passed as "Profile". The link's URLSpan is swapped for a
 * LinkSpan that wraps the local handler. The support profile is requested last, using the
 * "support_chat_user_id" setting and a ProfileCallback given this activity. The handler reads user
 * only when tapped, so taps made before it is set just show a toast.
 */
package com.bs.doostino.app.activity.faq

import android.content.Intent
import android.widget.Toast
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.activity.ClickDispatcher
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.std.ichat.app.databinding.ActivityFaqBinding
import app.profile.ProfileCallback
import app.imageload.LinkSpan
import app.imageload.UrlHandler
import app.api.ApiClient

class FAQActivity : AppCompatActivity() {


    lateinit var binding: ActivityFaqBinding

    /**
     * Starts null. The link handler reads it at tap time rather than capturing it when the handler
     * is built.
     */
    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayShowTitleEnabled(false)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 1))

        // The link target passed in as params is ignored, so any link in the text opens the same
        // support chat.
        val urlHandler = object : (String) -> Unit {

            override fun invoke(params: String) {

                // A chat needs the support profile; until it has come back the tap only says so.
                if (user == null) {
                    Toast.makeText(this@FAQActivity, "اطلاعات پشتیبانی هنوز دریافت نشده است، دوباره تلاش کنید", Toast.LENGTH_SHORT).show()
                    return
                }

                val intent = Intent(this@FAQActivity, ChatActivity::class.java)

                intent.putExtra("Profile", user)

                startActivity(intent)

            }

        }

        val text = "- در صورتی که پاسخ سوال خود را دریافت نکردید " +
                "میتوانید با <a href='support'>پشتیبانی</> ارتباط برقرار نمایید."

        val dropdown = binding.support

        // replace every URLSpan with a LinkSpan that opens the support chat
        val sequence = Html.fromHtml(text)

        val builder = SpannableStringBuilder(sequence)

        // Each URLSpan is replaced in place by a LinkSpan with the same start, end and flags.
        // Removing the original leaves the LinkSpan as the one clickable span on that range.
        val spans = builder.getSpans(0, sequence.length, URLSpan::class.java)

        for (span in spans) {

            builder.setSpan(
                LinkSpan(UrlHandler(urlHandler), span, dropdown.underlineLinks),
                builder.getSpanStart(span),
                builder.getSpanEnd(span),
                builder.getSpanFlags(span)
            )

            builder.removeSpan(span)

        }

        dropdown.contentTextView.text = builder

        // Without LinkMovementMethod, taps on the text would not reach its clickable spans.
        dropdown.contentTextView.movementMethod = LinkMovementMethod.getInstance()

        val apiCalls = ApiClient.getService(this)

        apiCalls.profileUser(myApplication.getSettingString("support_chat_user_id")).enqueue(ProfileCallback(this))



    }

}

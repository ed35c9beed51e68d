/*
 * Shows one user's transfers in a vertical list. The user comes from the intent extra "Profile",
 * and its name goes into the title. The list is requested with transferMode and the user's id, and
 * the response goes to a TransferCallback given this activity. The adapter is attached to the
 * RecyclerView before the request is enqueued.
 */
package com.bs.doostino.app.activity.admin.usertransfer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.TransferResponse
import com.bs.doostino.app.model.Users
import com.std.ichat.app.databinding.ActivityAdminUserTransferBinding
import app.api.ApiClient
import transfer.BackClickListener
import transfer.BindTransferItem
import transfer.ItemHolderFactory
import transfer.TransferCallback
import admin.imei.ItemViewHolder

class AdminUserTransferActivity : BaseActivity() {


    lateinit var binding: ActivityAdminUserTransferBinding


    /**
     * Sent unchanged as the first argument of every AdminUserTransfer request made here.
     */
    val transferMode = 1

    var user: Users.User? = null


    lateinit var adapter: ItemAdapter<TransferResponse.Results.Transfer, ItemViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityAdminUserTransferBinding.inflate(layoutInflater)

        setContentView(binding.root)



        // This throws if the intent has no extras at all. A missing "Profile" entry gives a null
        // user, so the title shows "null" and a null id is sent with the request.
        user = intent.extras!!.getSerializable("Profile") as Users.User?

        val title = "نقل و انتقال سکه ${user?.name}"

        binding.txtTitle.text = title

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayShowTitleEnabled(false)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        adapter = ItemAdapter(ItemHolderFactory, BindTransferItem(this))

        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val apiCalls = ApiClient.getService(this)

        apiCalls.AdminUserTransfer(transferMode, user?.id).enqueue(TransferCallback(this))



    }

}

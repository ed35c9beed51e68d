/*
 * Shows the settings held in myApplication.settings as rows built by SettingRowViewHolderFactory
 * and bound by SettingRowBinder, which receives this activity. Nothing is fetched here: onResume
 * copies whatever the application currently holds into the adapter, so each return to the screen
 * shows the latest values.
 */
package com.bs.doostino.app.activity.admin.settings

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.databinding.ListToolbarBinding
import app.ui.holders2.SettingRowViewHolder
import app.ui.settings.SettingRowBinder
import app.ui.settings.SettingRowViewHolderFactory
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.myApplication
import com.std.ichat.app.R

/**
 * Admin list of the server settings the app holds; tapping a row edits its value on the server.
 */
class AdminSettingActivity : BaseActivity() {

    lateinit var binding: ListToolbarBinding

    /**
     * internal, so code elsewhere in the same module can reach the adapter.
     */
    internal lateinit var adapter: ItemAdapter<AppSettingResponse.Result, SettingRowViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_admin_setting, null, false) as ConstraintLayout
        binding = ListToolbarBinding(root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.toolbar))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle("تنظیمات")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        adapter = ItemAdapter(SettingRowViewHolderFactory, SettingRowBinder(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        showSettings()
    }

    /** Shows the settings as the app holds them now (reloaded after each save). */
    fun showSettings() {
        // A null settings list shows as an empty screen rather than failing.
        adapter.setItems(myApplication.settings ?: listOf())
    }
}

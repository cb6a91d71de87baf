/*
 * Lists the accounts held by the virtual runtime and shows an empty-state layout when there are
 * none. The list is reloaded on every onResume: accounts are read on the IO dispatcher and
 * submitted to the adapter back on the main thread. The adapter callback then shows or hides the
 * empty layout based on the adapter's current list.
 */
package com.valdanix.nexusapp.box.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.adapter.GoogleAccountAdapter
import com.valdanix.nexusapp.box.databinding.ActivityGoogleAccountManagerBinding
import com.welnovo.sdk.VirtualUse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountManagerActivity : BaseCompatActivity<ActivityGoogleAccountManagerBinding>() {
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, AccountManagerActivity::class.java)
            context.startActivity(starter)
        }
    }

    private val adapter = GoogleAccountAdapter().apply {
        // The callback reads binding only when it is invoked, which happens after the view binding
        // exists. An empty list makes emptyLayout VISIBLE; any other list makes it GONE.
        setCallback(Runnable {
            binding.emptyLayout.visibility = if (currentList.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityGoogleAccountManagerBinding {
        return ActivityGoogleAccountManagerBinding.inflate(inflater)
    }

    override fun onAfterViews() {
        binding.headerView.setTitle(getString(R.string.manage_account))
        binding.headerView.binding.tvTitle.setTextColor(getColor(R.color.app_primary_text))

        binding.rvAccounts.adapter = adapter
        binding.rvAccounts.isFocusable = false
    }

    override fun onResume() {
        super.onResume()
        getAccountData()
    }

    private fun getAccountData() {
        lifecycleScope.launch {
            // toList copies the accounts into a new list before the list is submitted to the
            // adapter.
            adapter.submitList(withContext(Dispatchers.IO) { VirtualUse.get().accounts }.toList())
        }
    }
}

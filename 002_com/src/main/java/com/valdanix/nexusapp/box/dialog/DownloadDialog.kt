/*
 * Shows a dialog whose layout is inflated through a plugin context built from the host context and
 * its resources. The OK button opens a fixed market details URI restricted to one store package
 * and then closes the dialog. The cancel button and a tap anywhere on the root view only close it.
 */
package com.valdanix.nexusapp.box.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.utils.PluginContext
import com.valdanix.nexusapp.box.utils.PluginLayoutInflater
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadDialog(context: Context) : Dialog(context, R.style.Download_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation uses this wrapper around the host context and host resources, not the dialog's
        // own context.
        val context = PluginContext(HostContext.getContext(), HostContext.getContext().resources)
        val view = PluginLayoutInflater.getInflater(context)
            .inflate(R.layout.dialog_download, null, false)

        view.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            val url = "market://details?id=com.google.android.tts"
            intent.data = Uri.parse(url)
            intent.setPackage("com.app.store")
            // The start is queued in a coroutine, so dismiss() below runs without waiting for it;
            // the dialog's constructor context is used, not the plugin context.
            GlobalScope.launch {
                this@DownloadDialog.context.startActivity(intent)
            }
            dismiss()
        }

        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        // A tap anywhere on the layout outside the buttons also dismisses.
        view.setOnClickListener {
            dismiss()
        }

        setContentView(view)
    }
}

/*
 * A file picker started by an intent. It lists external storage from its root, lets the user walk
 * into folders and returns the chosen file as a URI result. Every folder change goes through the
 * permission-checking extension, which calls loadExternalFiles only once storage access is held.
 * Listing runs on the IO dispatcher, and the new adapter is attached on the main thread.
 * currentDir tracks the shown folder so that back navigation can climb a level or close.
 */
package com.valdanix.nexusapp.helper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdanix.nexusapp.helper.databinding.ActivityMainBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntentActivity : AppCompatActivity(){
    lateinit var binding: ActivityMainBinding
    private lateinit var rootDir: File
    private lateinit var mimeTypes: Array<String>
    private var currentDir: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        rootDir = Environment.getExternalStorageDirectory()
        mimeTypes = if(TextUtils.isEmpty(intent.type)) arrayOf() else arrayOf(intent.type!!)
        loadExternalFilesWithPermissionCheck(rootDir)
    }

    fun loadExternalFiles(parent:File){
        // currentDir is set before the background listing starts, so pressing back while loading
        // climbs from the new folder.
        currentDir = parent
        binding.progress.visibility = View.VISIBLE
        binding.tvFilesTitle.text = parent.absolutePath
        lifecycleScope.launch(Dispatchers.IO) {
            var files = ArrayList<FileItem>()
            // Every folder except the root gets a go-up entry, so that entry never leads above
            // external storage.
            if (rootDir.absolutePath != parent.absolutePath)
                files.add(FileItem.createParent(parent))
            // listFiles returns null for an unreadable folder, which leaves only the go-up entry,
            // or an empty list at the root. The order is whatever the filesystem returns.
            parent.listFiles()?.forEach {
                files.add(FileItem.fromFile(it))
            }
            withContext(Dispatchers.Main){
                binding.rvFiles.layoutManager = LinearLayoutManager(this@IntentActivity)
                // A new adapter is built for each folder. The click handler reads from that
                // adapter's own data, so positions always match the rows shown.
                var adapter = FileAdapter(files).apply {
                    setOnItemClickListener { v, position ->
                        val item = data[position]
                        if (item.isDirectory){
                            // Directories, including the "..." entry whose path is the parent,
                            // reload the list. Any other item ends the picker with that file.
                            loadExternalFilesWithPermissionCheck(File(item.absolutePath))
                        } else {
                            finishToResult(item.absolutePath)
                        }
                    }
                }
                binding.rvFiles.adapter = adapter
                binding.progress.visibility = View.GONE
            }
        }
    }

    protected fun finishToResult(filepath:String){
        val intent = Intent()
        var uri : Uri
        if (Build.VERSION.SDK_INT >= 24) {
            uri =  FileProvider.getUriForFile(this, this.packageName + ".fileprovider",File(filepath))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(File(filepath))
        }
        intent.data = uri
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This forwards to the dispatcher's two-argument overload, which resolves the pending
        // folder load.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        val rootDirPath = rootDir.absolutePath ?: ""
        // At the root, or with nothing listed yet, back closes the picker. Elsewhere it moves up one level.
        if (currentDir == null || rootDirPath == currentDir?.absolutePath) {
            super.onBackPressed()
        } else {
            // If the folder has no parent, nothing happens and the picker stays open.
            currentDir!!.parentFile?.let {
                loadExternalFilesWithPermissionCheck(it)
            }
        }
    }
}

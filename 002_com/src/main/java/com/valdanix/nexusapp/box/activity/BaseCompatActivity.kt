/*
 * Fixes the setup order for subclasses: onBeforeCreate runs before the framework onCreate, then
 * come onBeforeViews, view binding inflation with setContentView, onAfterViews and initData. After
 * setup the activity registers with UiModeManager and unregisters in onDestroy; every reported UI
 * mode change recreates it. The CustomAdapt overrides scale layouts by screen width against a
 * 2560dp design width.
 */
package com.valdanix.nexusapp.box.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.valdanix.nexusapp.box.manager.UiModeManager

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseCompatActivity<Binding : ViewBinding> : AppCompatActivity(), CustomAdapt,
    UiModeManager.OnUiModeChangeListener {

    /**
     * Assigned in onCreate before onAfterViews, so reading it in onBeforeCreate or onBeforeViews
     * throws.
     */
    protected lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        onBeforeCreate()
        super.onCreate(savedInstanceState)
        onBeforeViews()
        val inflater = LayoutInflater.from(this)
        binding = inflateViewBinding(inflater)
        setContentView(binding.root)
        onAfterViews()
        initData()
        UiModeManager.addNightChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UiModeManager.removeNightChangeListener(this)
    }

    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 2560f

    override fun onUiChange() {
        recreate()
    }

    protected open fun onBeforeCreate() {
    }

    protected open fun onBeforeViews() {
    }

    protected abstract fun inflateViewBinding(inflater: LayoutInflater): Binding

    protected abstract fun onAfterViews()

    protected open fun initData() {
    }
}

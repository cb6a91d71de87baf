/*
 * Base fragment that builds its ViewBinding through a constructor-supplied inflate function. The
 * binding is exposed only while the view exists. Once the view is created it calls initView and
 * then initData, and it tracks whether the fragment is resumed. It also tells AutoSize to scale
 * layouts by screen width against a 2560dp design width.
 */
package com.valdanix.nexusapp.box.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Base Fragment class with ViewBinding support
 * 使用泛型来处理ViewBinding的创建
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), CustomAdapt {

    private var _binding: VB? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so subclasses must touch it only
     * while the view exists.
     */
    protected val binding: VB get() = _binding!!

    /**
     * True only between onResume and onPause.
     */
    var isFragmentVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs before initData, so data loading can rely on views already being
        // configured.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view hierarchy while
        // the fragment itself stays alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    // CustomAdapt
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Together with isBaseOnWidth, the full screen width is treated as 2560dp.
     */
    override fun getSizeInDp(): Float {
        return 2560f
    }

    /**
     * 初始化视图
     */
    protected abstract fun initView()

    /**
     * 初始化数据
     */
    protected open fun initData() {}
}

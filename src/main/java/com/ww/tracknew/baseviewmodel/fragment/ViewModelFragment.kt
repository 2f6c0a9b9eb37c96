/*
 * Fragment version of the same base. It makes the view model lazily and attaches it in initData.
 * The binding is inflated from viewModel.layoutId inside onCreateView, using the inflater and
 * container stored there. fragmentManager() returns the child manager. isLoaded becomes true on
 * the first resume while the fragment is shown and is cleared in onDestroy. Super runs first for
 * pause, resume and stop, but last for destroy.
 */
package com.ww.tracknew.baseviewmodel.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity2
import base.ViewBindingHolder
import util.KeyboardHelper

abstract class ViewModelFragment<T : ViewDataBinding, B : BaseActivity2<ViewBindingHolder<T>>> : AppBaseFragment(), ViewBindingHolder<T> {

    /**
     * Set in onCreateView. Calling binding() earlier makes the lateinit read throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var inflater: LayoutInflater
    private var container: ViewGroup? = null
    var isLoaded = false

    open val viewModel by lazy { createViewModel() }

    override fun getFragment(): Fragment {
        return this
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this.activity())
    }

    override fun fragmentManager(): FragmentManager {
        return fragmentManagerLazy
    }


    private val bindingLazy: T by lazy {
        // false leaves the root unattached, because the fragment framework adds the view returned
        // by onCreateView to the container itself.
        DataBindingUtil.inflate<T>(inflater, viewModel.layoutId, container, false)
    }

    private val contextLazy by lazy { requireContext() }
    /**
     * The host context must be an AppCompatActivity, or this cast throws ClassCastException.
     */
    private val activityLazy by lazy { context as AppCompatActivity }
    /**
     * This is the child manager, so fragments added through fragmentManager() are nested inside
     * this fragment.
     */
    private val fragmentManagerLazy by lazy { childFragmentManager }

    open override fun binding(): T = bindingLazy
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.inflater = inflater
        this.container = container
        // The value from super is ignored. The binding root, inflated with the inflater and
        // container stored just above, is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding().root
    }

    override fun onDestroy() {
        isLoaded = false
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause();viewModel.onPause()
    }


    override fun onResume() {
        super.onResume()
        // A fragment that resumes while hidden keeps isLoaded false. Only the first shown resume
        // sets it to true.
        if (!isLoaded && !isHidden) {
            isLoaded = true
        }
        viewModel.onResume()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun activity() = activityLazy

    override fun context(): Context = contextLazy

    /**
     * 用于获取ViewModel的方法
     */
    fun <VM : ViewModel> getModel(modelClass: Class<VM>): VM {
        return ViewModelProvider(this).get(modelClass)
    }

    override fun initListeners() {
    }

    override fun initData() {
        // Passes the fragment as the ViewBindingHolder the view model works with.
        viewModel.attachView(this)
    }

    override fun initObservers() {
    }

    abstract fun createViewModel(): B
}

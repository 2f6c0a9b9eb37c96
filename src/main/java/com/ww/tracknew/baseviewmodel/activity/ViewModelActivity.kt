/*
 * Base activity that hands layout choice and lifecycle events to a view model built by the
 * subclass through createViewModel. That object is made on first use and attached in initData. Its
 * layoutId sets the content view when binding() is first called. On resume, super runs before the
 * view model is told. On pause, stop and destroy, the view model is told first. getModel gives
 * Jetpack ViewModels scoped to this activity.
 */
package com.ww.tracknew.baseviewmodel.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ww.tracknew.utils.AppContextHolder
import base.BaseActivity2
import base.ViewBindingHolder
import util.KeyboardHelper

abstract class ViewModelActivity<T : ViewDataBinding, B : BaseActivity2<ViewBindingHolder<T>>> : AppBaseActivity(), ViewBindingHolder<T> {

    val tag: String = this.toString()
    /**
     * Built once, on first read. Every later read returns the same instance, so createViewModel is
     * called at most once per activity.
     */
    open val viewModel by lazy { createViewModel() }

    override fun getFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun initData() {
        // The holder is given this activity before attachView runs.
        AppContextHolder.init(this)
        viewModel.attachView(this)
    }

    abstract fun createViewModel(): B

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this.activity())
    }

    override fun fragmentManager(): FragmentManager {
        return fragmentManagerLazy
    }

    private val contextLazy by lazy { this }
    private val activityLazy by lazy { this as AppCompatActivity }
    private val fragmentManagerLazy by lazy { supportFragmentManager }

    /**
     * The first binding() call sets the activity's content view from viewModel.layoutId, and this
     * creates the view model if it does not exist yet. Later calls return the same binding.
     */
    private val bindingLazy: T by lazy {
        DataBindingUtil.setContentView<T>(this, viewModel.layoutId)
    }

    /**
     * 用于获取ViewModel的方法
     */
    fun <VM : ViewModel> getModel(
        modelClass: Class<VM>
    ): VM {
        // The provider is scoped to this activity, so the same class gives the same instance
        // across calls.
        return ViewModelProvider(this).get(modelClass)
    }

    override fun activity() = activityLazy


    override fun context(): Context = contextLazy

    open override fun binding(): T = bindingLazy

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        viewModel.onPause()
        // Active becomes false after onPause. onResume mirrors this by setting it true after its
        // own onResume.
        viewModel.setActive(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        viewModel.setActive(true)
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }
}

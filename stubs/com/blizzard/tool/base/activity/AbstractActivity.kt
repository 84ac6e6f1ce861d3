// Stand-in for com.blizzard.tool's base activity: shows the binding's root, then initView and initData.
package com.blizzard.tool.base.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * binding is set in onCreate; reading it before then throws.
 */
abstract class AbstractActivity<VB : ViewBinding> : Activity() {
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    protected abstract fun createBinding(layoutInflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()
}

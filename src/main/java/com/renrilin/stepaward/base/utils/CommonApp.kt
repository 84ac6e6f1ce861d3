/*
 * Stores the running Application in a static field during onCreate and starts two libraries with
 * it, so code without a Context can reach the app.
 */
package com.renrilin.stepaward.base.utils

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

class CommonApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        ARouter.init(this)
    }

    fun getContext(): Context = applicationContext

    companion object {
        /**
         * Calling getInstance before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: CommonApp

        @JvmStatic
        fun getInstance(): CommonApp = instance
    }
}

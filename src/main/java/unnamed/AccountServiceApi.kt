/*
 * Declares the WeChat authorization entry point as an ARouter provider. Success delivers a string,
 * and failure carries no detail.
 */
package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface AccountServiceApi : IProvider {
    fun authorizeWeChat(
        context: Context,
        callback: (String) -> Unit,
        onFailure: () -> Unit
    )
}

/*
 * Signs a user in through WeChat. It asks the Umeng share SDK for the user's WeChat profile and
 * sends selected profile fields in a request whose response is a LoginResultBean. If a non-empty
 * token comes back, it stores the account and passes the token to the caller. A cancel or error
 * from the SDK, a request failure or a blank token all end in the caller's onFailure instead. The
 * class is registered as an ARouter provider under its route path.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import com.renrilin.stepaward.business.net.bean.account.LoginResultBean
import com.blizzard.tool.network.response.IResponse

@Route(path = "/accountManager/IAccountService")
class AccountService : AccountServiceApi {

    override fun init(context: Context?) {
    }

    override fun authorizeWeChat(
        context: Context,
        callback: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        // The listener keeps both callbacks so the asynchronous SDK result can reach the caller
        // later.
        val wxListener = WeChatAuthListener(
            onFailure = onFailure,
            callback = callback
        )
        // The profile request is hosted by whichever activity is on top at call time, not by the
        // context passed in.
        UMShareAPI.get(context)
            .getPlatformInfo(
                ActivityUtils.getTopActivity(),
                SHARE_MEDIA.WEIXIN,
                wxListener
            )
    }

    private class WeChatAuthListener(
        private val onFailure: () -> Unit,
        private val callback: (String) -> Unit
    ) : UMAuthListener {
        override fun onStart(media: SHARE_MEDIA) {}
        /**
         * A user cancel is reported to the caller exactly like a failure.
         */
        override fun onCancel(media: SHARE_MEDIA, action: Int) {
            onFailure()
        }

        /**
         * Profile fields are looked up by decoded key, and a missing key yields null. The same
         * possibly-null uid and name are sent in the request and later passed to saveAccount.
         */
        override fun onComplete(media: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            val uid = data[StringDecoder.decode("")]
            val name = data[StringDecoder.decode("")]
            RequestBuilder.of(UrlHelper.buildUrl(StringDecoder.decode("")))
                .add(StringDecoder.decode(""), name)
                .add(StringDecoder.decode(""), uid)
                .add(StringDecoder.decode(""), data[StringDecoder.decode("")])
                .add(StringDecoder.decode(""), data[StringDecoder.decode("")])
                .add(
                    StringDecoder.decode(""),
                    parseAccountType(data[StringDecoder.decode("")])
                )
                .execute(object : IResponse<LoginResultBean> {
                    override fun onSuccess(data: LoginResultBean?) {
                        // A null bean and a null token both become an empty string, so both take
                        // the failure branch below.
                        val resultToken = data?.token ?: ""
                        if (!TextUtils.isEmpty(resultToken)) {
                            // The token, uid and name are handed to AccountStore before the
                            // caller's callback is invoked.
                            AccountStore.saveAccount(resultToken, uid, name)
                            callback.invoke(resultToken)
                        } else {
                            onFailure.invoke()
                        }
                    }

                    override fun onFailure(code: String, msg: String) {
                        onFailure.invoke()
                    }
                })
        }

        override fun onError(
            media: SHARE_MEDIA,
            action: Int,
            throwable: Throwable
        ) {
            onFailure()
        }
    }

    companion object {
        @JvmStatic
        fun parseAccountType(
            data: String?
        ): Int {
            // Maps the raw account-type field to an int code. Null or empty gives 0, the two
            // recognised values give 1 and 2, and anything else falls back to 0. So 0 covers both
            // missing and unknown types.
            return when {
                TextUtils.isEmpty(data) -> 0
                data == StringDecoder.decode("") -> 1
                data == StringDecoder.decode("") -> 2
                else -> 0
            }
        }
    }
}

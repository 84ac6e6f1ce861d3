package unnamed

import android.app.NotificationManager
import android.content.Context
import com.renrilin.stepaward.base.utils.CommonApp

object AppConfig {
    private val context: Context get() = CommonApp.getInstance().getContext()

    /** Whether an account has signed in and been saved. */
    fun isRegistered(): Boolean = AccountStore.getToken().isNotEmpty()

    /** Whether the app's notifications are on. */
    fun isPushEnabled(): Boolean =
        context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()

    fun shouldInitPush(): Boolean = isRegistered() && isPushEnabled()
}

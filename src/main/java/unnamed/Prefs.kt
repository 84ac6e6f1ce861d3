/*
 * Keeps every setting in one private SharedPreferences file named "app", fetched from CommonApp on
 * each access. PreferenceStore, SpUtils, CounterStore and AccountStore all build on Prefs' read or
 * store, so they share their keys. Writes use apply, which updates the in-memory map at once and
 * saves to disk in the background, so a read right after a write already sees the new value.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.renrilin.stepaward.base.utils.CommonApp

/**
 * The app's one SharedPreferences store. [PreferenceStore], [SpUtils], [CounterStore] and
 * [AccountStore] read and write it too. A value stored under a key with another type reads as the
 * default.
 */
object Prefs {
    /**
     * CommonApp's onCreate must have run first, or getInstance throws.
     */
    internal val store: SharedPreferences
        get() = CommonApp.getInstance().getContext().getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * The safe cast gives the default both for a missing key and for another type. For example, an
     * Int 5 stored under a key reads back as "" through getString.
     */
    internal inline fun <reified T> read(key: String, default: T): T = getRaw(key) as? T ?: default

    /**
     * store.all copies the whole map on every call, so each typed read pays for one full copy.
     */
    fun getRaw(key: String): Any? = store.all[key]

    /**
     * Gives "" when nothing is stored, which is why getToken reads "" before any account is saved.
     */
    fun getString(key: String): String = read(key, "")

    fun setString(key: String, value: String) = store.edit().putString(key, value).apply()

    fun getBoolean(key: String): Boolean = read(key, false)

    fun setBoolean(key: String, value: Boolean) = store.edit().putBoolean(key, value).apply()
}

object PreferenceStore {
    /**
     * The default is false unless the caller names another.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = Prefs.read(key, default)

    fun putBoolean(key: String, value: Boolean) = Prefs.setBoolean(key, value)
}

object SpUtils {
    fun getBoolean(key: String, default: Boolean): Boolean = Prefs.read(key, default)

    fun putBoolean(key: String, value: Boolean) = Prefs.setBoolean(key, value)

    fun getInt(key: String, default: Int): Int = Prefs.read(key, default)

    fun putInt(key: String, value: Int) = Prefs.store.edit().putInt(key, value).apply()
}

object CounterStore {
    fun read(key: String, default: Int): Int = SpUtils.getInt(key, default)

    fun write(key: String, value: Int) = SpUtils.putInt(key, value)
}

object AccountStore {
    private const val TOKEN = "account_token"

    /**
     * A null uid or name makes putString remove that key rather than store null.
     */
    fun saveAccount(token: String, uid: String?, name: String?) {
        Prefs.store.edit().putString(TOKEN, token).putString("account_uid", uid)
            .putString("account_name", name).apply()
    }

    /**
     * Gives "" until saveAccount has stored a token, and isRegistered relies on that.
     */
    fun getToken(): String = Prefs.getString(TOKEN)
}

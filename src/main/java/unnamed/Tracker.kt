package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object Tracker {
    /** Hands [event] with its [value] to the SensorsData SDK. */
    fun record(event: String, value: String) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put("value", value))
    }
}

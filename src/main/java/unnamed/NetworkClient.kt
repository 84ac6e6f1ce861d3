package unnamed

import com.blizzard.tool.network.response.IResponse
import com.renrilin.stepaward.business.net.bean.account.PlaqueConfig

object NetworkClient {
    /** Asks the app's server for the plaque configs. */
    fun request(callback: IResponse<List<PlaqueConfig>>) {
        RequestBuilder.create(RequestKeys.buildUrl(StringDecryptor.decrypt(""))).request(callback)
    }
}

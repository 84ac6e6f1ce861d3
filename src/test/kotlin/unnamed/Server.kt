package unnamed

import com.sun.net.httpserver.HttpServer
import org.robolectric.shadows.ShadowLooper
import server.ReplyServer

/** Points the app at a server stand-in on this machine that answers with [reply]. */
fun serve(reply: String, status: Int = 200): HttpServer =
    ReplyServer.start(0, status, reply).also { UrlHelper.serverAddress = "http://127.0.0.1:${it.address.port}/" }

/** Points the app at a port of this machine where no server listens. */
fun serveNothing() {
    UrlHelper.serverAddress = "http://127.0.0.1:9/"
}

/** Runs the main looper until [done], as a request's reply comes back there. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

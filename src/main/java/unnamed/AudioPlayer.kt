package unnamed

import android.media.MediaPlayer

/** Plays one song at a time. */
object AudioPlayer {
    private var player: MediaPlayer? = null

    /** Prepares and starts the song at [url], off the caller when [async]; [onCompletion] when it ends. */
    @JvmStatic
    fun play(url: String, onCompletion: (MediaPlayer) -> Unit, async: Boolean) {
        release()
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnCompletionListener { onCompletion(it) }
            if (async) {
                setOnPreparedListener { it.start() }
                prepareAsync()
            } else {
                prepare()
                start()
            }
        }
    }

    private fun isPlaying(): Boolean = player?.isPlaying == true

    @JvmStatic
    fun stop() {
        if (isPlaying()) {
            player?.stop()
        }
    }

    @JvmStatic
    fun release() {
        player?.release()
        player = null
    }
}

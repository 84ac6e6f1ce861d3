/*
 * Runs a song-practice screen over a list of VideoBean items passed in the intent, showing one
 * song's title and lyrics at a time. createBinding reads the list and the starting index before
 * inflating the layout, and every later view update reads videoList[currentIndex]. Tapping the CD
 * image toggles AudioPlayer playback of the current sourceUrl and swaps the play and pause
 * artwork. Next stops playback and advances, and marking a song learned stores a per-id flag and a
 * running count in SpUtils. Playback is released when a track finishes, on Next and on destroy.
 */
package com.midaza.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.blizzard.tool.base.activity.AbstractActivity
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding
import unnamed.AudioPlayer
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.ToastHelper

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {
    /**
     * Drives both the CD artwork and what the next tap does: true means the tap stops playback,
     * false means it starts it.
     */
    var isPlaying = false
    var currentIndex = 0
    var videoList: ArrayList<VideoBean> = ArrayList<VideoBean>()

    fun onPlayPauseClick(view: View) {
        if (isPlaying) {
            isPlaying = false
            ImageLoader.with(this)
                .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                .into(binding.cdImage)
            AudioPlayer.stop()
            AudioPlayer.release()
        } else {
            isPlaying = true
            ImageLoader.with(this)
                .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                .into(binding.cdImage)
            // onPlaybackFinished is the completion callback, so the artwork and flag reset when
            // the track ends.
            AudioPlayer.play(
                videoList.get(currentIndex).sourceUrl,
                { mediaPlayer -> this@PractiseAct.onPlaybackFinished(mediaPlayer) },
                true
            )
        }
    }


    fun onLearnedClick(view: View) {
        // Learned state is keyed per song id, e.g. id 7 uses key_is_learn_song7; an
        // already-learned song only shows a toast and does not raise the count.
        if (SpUtils.getBoolean("key_is_learn_song" + videoList.get(currentIndex).id, false)) {
            ToastHelper.showShort(this, "您已学会该歌曲")
        } else {
            // Because of the flag check, the count grows once per song; the screen then closes.
            SpUtils.putInt("key_greathit_practise_answer_num", SpUtils.getInt("key_greathit_practise_answer_num", 0) + 1)
            SpUtils.putBoolean("key_is_learn_song" + videoList.get(currentIndex).id, true)
            finish()
        }
    }

    fun onNextClick(view: View) {
        // Keeps the index in range: with 5 items, Next advances from indices 0 to 3 and shows a
        // toast at 4.
        if (currentIndex < videoList.size - 1) {
            AudioPlayer.stop()
            AudioPlayer.release()
            isPlaying = false
            currentIndex++
            ImageLoader.with(this)
                .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                .into(binding.cdImage)
            // Reloads the title, lyrics, learned button state and pause artwork for the new index.
            initView()
        } else {
            ToastHelper.showShort(this, "当前已是最大练习题数")
        }
    }

    /**
     * Resets to paused so the next tap on the CD starts playback again.
     */
    fun onPlaybackFinished(mediaPlayer: MediaPlayer?) {
        ImageLoader.with(this)
            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(binding.cdImage)
        isPlaying = false
        AudioPlayer.release()
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun initData() {
        setupClickListeners()
    }

    override fun initView() {
        // Lets long lyrics scroll inside the TextView.
        binding.songText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.titleText.text = videoList.get(currentIndex).title
        binding.songText.text = videoList.get(currentIndex).songValue
       // A learned song shows the done label on the lighter background, otherwise the action label
       // on the stronger one.
       if (SpUtils.getBoolean("key_is_learn_song" + videoList.get(currentIndex).id, false)) {
            binding.learnedButton.text="已完成"
            binding.learnedButton.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding.learnedButton.text="已学会"
            binding.learnedButton.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
        ImageLoader.with(this)
            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(binding.cdImage)
    }

    fun setupClickListeners() {
        binding.cdImage.setOnClickListener(View.OnClickListener { view: View -> this.onPlayPauseClick(view) })
        binding.nextButton.setOnClickListener(View.OnClickListener { view: View -> this.onNextClick(view) })
        binding.learnedButton.setOnClickListener(View.OnClickListener { view: View -> this.onLearnedClick(view) })
        binding.backButton.setOnClickListener(View.OnClickListener { view: View -> this.onBackClick(view) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player on exit so audio started here does not continue after the
        // screen is gone.
        AudioPlayer.stop()
        AudioPlayer.release()
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityPractiseBinding {
        if (intent != null) {
            // Expects an ArrayList<VideoBean> under bean; a missing extra casts null to a non-null
            // type and throws, and position must be a valid index into that list.
            videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            currentIndex = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(layoutInflater)
    }
}

/*
 * STAND-IN, not the app's code: the phone's media framework reading how long an MP3 file plays
 * (Robolectric's MediaMetadataRetriever knows only the metadata a test adds, so a recording the app
 * made had no duration). A shadow (registered in src/test/resources/robolectric.properties) that
 * answers what was added as before, and otherwise the duration of a file path's MPEG audio layer III
 * frames: each frame's samples at its sample rate.
 */
package com.lanrotor.lansatra.standin

import android.media.MediaMetadataRetriever
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@Implements(MediaMetadataRetriever::class)
class Mp3DurationShadow : ShadowMediaMetadataRetriever() {

    private var path: String? = null

    @Implementation
    override fun setDataSource(path: String) {
        this.path = path
        super.setDataSource(path)
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? = super.extractMetadata(keyCode)
        ?: if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) path?.let { mp3Millis(File(it)) }?.toString() else null

    companion object {
        private val MPEG1_KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
        private val MPEG2_KBPS = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)

        /** How long [file]'s layer III frames play, in milliseconds; null when it holds none. */
        fun mp3Millis(file: File): Long? {
            val b = (if (file.isFile) file.readBytes() else return null)
            var i = 0
            var millis = 0.0
            var frames = 0
            while (i + 4 <= b.size) {
                val h = (0..3).fold(0) { acc, k -> (acc shl 8) or (b[i + k].toInt() and 0xff) }
                val version = (h ushr 19) and 3 // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
                val bitrate = (h ushr 12) and 15
                val rateIndex = (h ushr 10) and 3
                if ((h ushr 21) != 0x7ff || version == 1 || (h ushr 17) and 3 != 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) {
                    i++
                    continue
                }
                val rate = intArrayOf(44100, 48000, 32000)[rateIndex] shr (if (version == 3) 0 else if (version == 2) 1 else 2)
                val kbps = (if (version == 3) MPEG1_KBPS else MPEG2_KBPS)[bitrate]
                millis += (if (version == 3) 1152 else 576) * 1000.0 / rate
                i += (if (version == 3) 144 else 72) * kbps * 1000 / rate + ((h ushr 9) and 1)
                frames++
            }
            return if (frames == 0) null else millis.toLong()
        }
    }
}

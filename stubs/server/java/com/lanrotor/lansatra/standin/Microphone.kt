/*
 * STAND-IN, not the app's code: the phone's microphone, for Robolectric's AudioRecord (whose own
 * source fills every read at once with silence, so a recorder's loop spins and writes as fast as the
 * disk takes it). This microphone hears a steady 440 Hz tone and hands a recording its samples at the
 * recorder's rate: a read waits until the sound it returns has been heard.
 * The start runner installs it; a test that records calls [install] itself (Robolectric resets it
 * after each test).
 */
package com.lanrotor.lansatra.standin

import android.media.AudioFormat
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

object Microphone {

    fun install() = ShadowAudioRecord.setSourceProvider { record -> Tone(record.sampleRate, record.channelCount, record.audioFormat) }

    private class Tone(val rate: Int, val channels: Int, val format: Int) : ShadowAudioRecord.AudioRecordSource {
        /** When the sound heard so far ends; a read long after it (the next recording) hears from now on. */
        private var heard = 0L
        private var frames = 0L

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            if (format != AudioFormat.ENCODING_PCM_16BIT) return 0
            val count = sizeInBytes / (2 * channels)
            val now = System.nanoTime()
            if (heard < now - 100_000_000L) heard = now
            heard += count * 1_000_000_000L / rate
            val wait = heard - now
            if (wait > 0) Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
            var at = offsetInBytes
            repeat(count) {
                val sample = (sin(2 * PI * 440 * frames / rate) * 8000).toInt()
                repeat(channels) {
                    audioData[at++] = sample.toByte()
                    audioData[at++] = (sample shr 8).toByte()
                }
                frames++
            }
            return count * 2 * channels
        }
    }
}

/*
 * STAND-IN, not the app's code: the LAME MP3 encoder the app's Mp3Lame binds natively (libmp3lame,
 * which does not load on the JVM). A Robolectric shadow of Mp3Lame (registered in
 * src/test/resources/robolectric.properties, so the class is instrumented and its loadLibrary is
 * skipped) encodes with jump3r, LAME ported to Java: the recorder's 16-bit little-endian PCM goes in
 * (its length in bytes), MP3 frames come out, with the channels, sample rate, bit rate (kbps), mode
 * and quality the app set.
 */
package com.lanrotor.lansatra.standin

import com.ixvonia.sdk.audio.lame.Mp3Lame
import de.sciss.jump3r.lowlevel.LameEncoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import javax.sound.sampled.AudioFormat

@Implements(Mp3Lame::class)
class Mp3LameShadow {

    private var encoder: LameEncoder? = null

    @Implementation
    fun initEncoder(numChannels: Int, sampleRate: Int, bitRate: Int, mode: Int, quality: Int) {
        encoder?.close()
        encoder = LameEncoder(AudioFormat(sampleRate.toFloat(), 16, numChannels, true, false), bitRate, mode, quality, false)
    }

    /** The MP3 bytes written to [output] for [lenInput] bytes of [input]; -1 when no encoder is set up. */
    @Implementation
    fun encodeBuffer(input: ByteArray, lenInput: Int, output: ByteArray, lenOutput: Int): Int =
        encoder?.encodeBuffer(input, 0, lenInput, output) ?: -1

    @Implementation
    fun destroyEncoder() {
        encoder?.close()
        encoder = null
    }
}

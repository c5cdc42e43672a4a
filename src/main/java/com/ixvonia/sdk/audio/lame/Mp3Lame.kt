/*
 * Declares native encoder calls backed by the mp3lame library, which the object's initializer
 * loads on first access.
 */
package com.ixvonia.sdk.audio.lame

object Mp3Lame {
    init {
        System.loadLibrary("mp3lame")
    }
    external fun initEncoder(numChannels: Int, sampleRate: Int, bitRate: Int, mode: Int, quality: Int)
    external fun encodeBuffer(input: ByteArray, len_input: Int, output: ByteArray, len_output: Int): Int
    external fun destroyEncoder()
}

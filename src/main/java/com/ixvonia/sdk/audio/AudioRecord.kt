/*
 * Records microphone audio into an MP3 file by wrapping the platform android.media.AudioRecord and
 * handing the read loop to AudioRecordTask. initAudioRecord stores the sample rate and channel
 * layout, passes encoder settings to Mp3Lame and prepares the audio-focus listener. startRecord
 * and startRecordAsync then check state, path and permission, create the platform recorder if
 * needed, request transient audio focus, start capture and run the task. stopRecord clears the
 * task's bActive flag and stops capture so the loop ends, and a permanent focus loss calls the
 * same stop. releaseAudioRecorder frees both the recorder and the encoder.
 */
package com.ixvonia.sdk.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.ixvonia.log.ULog
import com.ixvonia.sdk.audio.lame.Mp3Lame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AudioRecord(context: Context) {

    companion object {

        private const val TAG = "AudioRecord"

        /**
         * These defaults are copied into each instance's fields when it is constructed, so
         * changing them later only affects instances created afterwards; AUDIO_SOURCE is instead
         * read each time a platform recorder is built.
         */
        var SAMPLE_RATE_IN_HZ = 16000
        var AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
        var CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        var AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }

    /**
     * Replaced by the application context, which outlives any Activity passed in; it is used for
     * the permission check and the AudioManager lookup.
     */
    private var mContext: Context = context.applicationContext
    /**
     * Created on the first start and reused by later starts until releaseAudioRecorder sets it to
     * null, so a new rate or channel passed to initAudioRecord only takes effect once the recorder
     * has been released.
     */
    private var mAudioRecord: android.media.AudioRecord? = null

    private var mIAudioRecordListener: IAudioRecordListener? = null

    /**
     * Replaced on each start; stopRecord clears its bActive flag and getDuration reads its start
     * time.
     */
    private var mAudioRecordTask: AudioRecordTask? = null

    private var mSampleRateInHz = SAMPLE_RATE_IN_HZ
    private var mChannelConfig = CHANNEL_CONFIG
    private var mAudioFormat = AUDIO_FORMAT
    // 开始录音的时间戳
    private var mRecordStartTime: Long = 0L
    private var isError = false
    private var mAudioManager: AudioManager? = null
    private var mAfChangeListener: AudioManager.OnAudioFocusChangeListener? =
        null

    /**
     * Channel count sent to Mp3Lame is 1 for CHANNEL_IN_MONO and 2 for any other config, so the
     * defaults give 1 channel, 16000 Hz, bitRate 16, mode 1, quality 9. This is also where
     * mAudioManager is obtained; until it runs, muteAudioFocus gets null and requests no focus.
     */
    fun initAudioRecord(context: Context,
                        channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
                        sampleRate : Int = SAMPLE_RATE_IN_HZ,
                        bitRate : Int = 16,
                        mode : Int = 1,
                        quality : Int = 9) {
        ULog.d(TAG, "AudioRecord initAudioRecord into")
        mContext = context.applicationContext
        mSampleRateInHz = sampleRate
        mChannelConfig = channelConfig
        Mp3Lame.initEncoder(
            if(channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2,
            sampleRate,
            bitRate,
            mode,
            quality)
        initAudioFocusChangeListener()
    }

    /**
     * 判断是否正在录音
     */
    private fun isRecording(): Boolean {
        // False when no platform recorder exists; otherwise it is true only while the recorder's
        // state is RECORDSTATE_RECORDING.
        return if (mAudioRecord == null) {
            false
        } else mAudioRecord!!.recordingState == android.media.AudioRecord.RECORDSTATE_RECORDING
    }

    private fun initAudioFocusChangeListener() {
        // An existing listener first abandons focus and is dropped; the new one is only built here
        // and is registered later by requestAudioFocus in muteAudioFocus.
        mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (null != mAfChangeListener) {
            mAudioManager?.abandonAudioFocus(mAfChangeListener)
            mAfChangeListener = null
        }
        mAfChangeListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                ULog.d(
                    TAG,
                    "AudioRecord OnAudioFocusChangeListener =" + focusChange + "  thread: " + (Looper.myLooper() == Looper.getMainLooper())
                )
                // Only permanent AUDIOFOCUS_LOSS is handled, so recording continues through
                // transient losses. On a permanent loss the listener gives up focus, drops itself
                // and stops recording, which ends the task loop.
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        mAudioManager!!.abandonAudioFocus(mAfChangeListener)
                        mAfChangeListener = null
                        isError = true
                        stopRecord()
                    }
                }
            }
    }

    /**
     * With bMute true it rebuilds the listener if an earlier abandon cleared it, then requests
     * transient focus on the music stream; recording proceeds whatever that request returns. With
     * false it abandons focus and clears the listener, so the next request builds a fresh one.
     */
    private fun muteAudioFocus(audioManager: AudioManager?, bMute: Boolean) {
        if (bMute) {
            if (mAfChangeListener == null && audioManager != null) {
                initAudioFocusChangeListener()
            }
            audioManager?.requestAudioFocus(
                mAfChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } else {
            audioManager?.abandonAudioFocus(mAfChangeListener)
            mAfChangeListener = null
        }
    }

    /**
     * 开始录音
     * @param filePath 录音文件路径, 例如: /abc/record.mp3
     * @param isSavePcm true 保存pcm文件 false 不保存pcm文件  保存路径为filePath（将.mp3 替换为 .pcm）
     */
    suspend fun startRecord(filePath: String, isSavePcm: Boolean=false): RecordResult{
        ULog.d(TAG, "AudioRecord startRecording into isSavePcm=$isSavePcm")
        // Checks run in this order: already recording, empty path, missing RECORD_AUDIO
        // permission. Each returns its own Failure code before any recorder or file is touched.
        if(isRecording()){
            ULog.d(TAG, "AudioRecord startRecording recording...")
            return RecordResult.Failure(RecordErrocCode.ERROR_RECORDING, "recording")
        }

        if(TextUtils.isEmpty(filePath)){
            ULog.d(TAG, "AudioRecord startRecording record filePath is null")
            return RecordResult.Failure(RecordErrocCode.ERROR_FILEPATH_NULL, "filePath is null")
        }

        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ULog.d(TAG, "AudioRecord startRecording record There are no permissions")
            return RecordResult.Failure(RecordErrocCode.ERROR_NO_RECORDING_PERMISSIONS, "no recording permissions")
        }
        mIAudioRecordListener = null

        // The same size is used for the recorder's internal buffer and for every PCM read and MP3
        // output buffer in the task.
        val minBufferSize = android.media.AudioRecord.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat)
        if (mAudioRecord == null) {
            mAudioRecord = android.media.AudioRecord(
                AUDIO_SOURCE, mSampleRateInHz, mChannelConfig, mAudioFormat, minBufferSize
            )
        }
        // Taken before capture starts, and the task measures its duration from this same value.
        mRecordStartTime = System.currentTimeMillis()

        muteAudioFocus(mAudioManager, true)

        mAudioRecord?.startRecording()
        mAudioRecordTask = AudioRecordTask(mAudioRecord, filePath, minBufferSize, mRecordStartTime, isSavePcm)
        // The task's read loop has no suspension points, so this call occupies the calling thread
        // until stopRecord, a focus loss or an error ends it; stopRecord must therefore come from
        // another thread.
        return mAudioRecordTask!!.execute()
    }

    /**
     * 开始录音
     * @param filePath 录音文件路径, 例如: /abc/record.mp3
     * @param isSavePcm true 保存pcm文件 false 不保存pcm文件  保存路径为filePath（将.mp3 替换为 .pcm）
     * @param listener
     */
    fun startRecordAsync(filePath: String, isSavePcm: Boolean=false, listener: IAudioRecordListener){
        // Runs the same checks and setup as startRecord, but failures from those checks reach the
        // listener synchronously on the calling thread.
        ULog.d(TAG, "AudioRecord startRecording into isSavePcm=$isSavePcm")
        if(isRecording()){
            ULog.d(TAG, "AudioRecord startRecording recording...")
            listener.onFailure(RecordErrocCode.ERROR_RECORDING, "recording")
            return
        }

        if(TextUtils.isEmpty(filePath)){
            ULog.d(TAG, "AudioRecord startRecording record filePath is null")
            listener.onFailure(RecordErrocCode.ERROR_FILEPATH_NULL, "filePath is null")
            return
        }

        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ULog.d(TAG, "AudioRecord startRecording record There are no permissions")
            listener.onFailure(
                RecordErrocCode.ERROR_NO_RECORDING_PERMISSIONS,
                "no recording permissions"
            )
            return
        }
        mIAudioRecordListener = null

        val minBufferSize = android.media.AudioRecord.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat)
        if (mAudioRecord == null) {
            mAudioRecord = android.media.AudioRecord(
                AUDIO_SOURCE, mSampleRateInHz, mChannelConfig, mAudioFormat, minBufferSize
            )
        }
        mRecordStartTime = System.currentTimeMillis()

        muteAudioFocus(mAudioManager, true)

        mAudioRecord?.startRecording()
        mAudioRecordTask = AudioRecordTask(mAudioRecord, filePath, minBufferSize, mRecordStartTime, isSavePcm)

        // 后台线程执行录音
        GlobalScope.launch(Dispatchers.IO) {
            // The result is delivered on an IO dispatcher thread. The coroutine lives in
            // GlobalScope, so no caller lifecycle cancels it and it ends only when the task
            // returns. Success reports the original filePath.
            when(val result = mAudioRecordTask!!.execute()){
                is RecordResult.Success -> {
                    listener.onSuccess(filePath, result.duration)
                }
                is RecordResult.Failure ->{
                    listener.onFailure(result.errorCode, result.reason)
                }
            }
        }
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        ULog.d(TAG, "AudioRecord stopRecord into isRecording=${isRecording()} recordingState=${mAudioRecord?.recordingState} mAudioRecord=$mAudioRecord")
        // Focus is abandoned even when nothing is recording.
        muteAudioFocus(mAudioManager, false)
        if (isRecording()) {
            // The loop checks bActive only after each read returns, so one more buffer may still
            // be encoded and written after this.
            mAudioRecordTask!!.bActive = false
            mAudioRecord!!.stop()
        }
    }

    /**
     * 释放资源
     */
    fun releaseAudioRecorder() {
        ULog.d(TAG, "AudioRecord releaseAudioRecorder into")
        if (mAudioRecord != null) {
            // Stops first only if the recorder is both initialized and recording. With no
            // recorder, nothing is released and the encoder is left as it is.
            if (isRecordInit() && isRecording())
                stopRecord()
            mAudioRecord?.release()
            mAudioRecord = null

            Mp3Lame.destroyEncoder()
        }
    }

    private fun isRecordInit(): Boolean {

        return if (mAudioRecord == null) {
            false
        } else mAudioRecord!!.state == android.media.AudioRecord.STATE_INITIALIZED
    }

    /**
     * Elapsed milliseconds since the current task's start while recording, otherwise 0; for
     * example, a start at 1000 and a call at 4500 gives 3500.
     */
    public fun getDuration() : Long{
        if(isRecording() && mAudioRecordTask != null){
            return System.currentTimeMillis() - mAudioRecordTask!!.recordStartTime
        }
        return  0L
    }
}

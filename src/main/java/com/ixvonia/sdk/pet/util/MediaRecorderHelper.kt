/*
 * Manages one audio recording at a time in a "record" folder under the app's external movies
 * directory. Each start empties that folder, creates a new .mp3 file and passes its path to an
 * AudioRecord that is created on first use. voicePath is the shared state: createFile sets it,
 * startRecord needs it to be non-null, and delFile removes the file and a matching .pcm file
 * before clearing it. Stop, release and delete can be called in any order because each one checks
 * for null first.
 */
package com.ixvonia.sdk.pet.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import com.ixvonia.log.ULog
import com.ixvonia.sdk.audio.AudioRecord
import com.ixvonia.sdk.audio.RecordResult
import java.io.File
import java.io.IOException

/**
 * Milliseconds per second, used to turn the retriever's millisecond duration into whole seconds.
 */
private const val TIME_UNIT = 1000

class MediaRecorderHelper {

    /**
     * Created by the first startRecord and reused after that; release frees its resources but
     * keeps the reference.
     */
    var audioRecord: AudioRecord? = null
    var voicePath: String? = null
    var fileVoice: File? = null

    val mp3Postfix: String = ".mp3"


    private fun createFile(fileName: String?, context: Context) {
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record")

        // 目录不存在时，创建 record 目录，存在时，清空目录
        if (!dir.exists()) {
            dir.mkdirs()
        } else {
            // Deleting every entry means only the newest recording is kept; a delete that throws
            // is logged and the loop goes on.
            val files = dir.listFiles()
            files?.forEach { file ->
                file?.let {
                    try {
                        it.delete()
                    } catch (ee: Exception) {
                        ULog.d("删除音频文件: ${it.absolutePath}, 异常：${ee}")
                    }
                }
            }
        }

        // 生成音频文件
        val t = (fileName ?: System.currentTimeMillis().toString()) + mp3Postfix
        // The name is fileName, or the current time in milliseconds when fileName is null, plus
        // the suffix; for example, "a" gives "a.mp3".
        fileVoice = File(dir, t)

        // voicePath is only assigned when the file did not already exist and createNewFile did not
        // throw.
        if (!fileVoice!!.exists()) {
            try {
                fileVoice!!.createNewFile()
                voicePath = fileVoice?.path
            } catch (e: Exception) {
                ULog.d("音频路径创建异常：${e.message}")
            }
        }
    }

    /**
     * Returns whole seconds, truncated: 2500 ms gives 2. Returns 0 when no path is set or the
     * duration key is missing.
     */
    @Throws(IOException::class)
    fun getMediaRecorderTime(): Long {
        var time: Long = 0
        voicePath?.let {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(voicePath)
                time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong() ?: 0
                time /= TIME_UNIT
            } finally {
                // Runs even if setDataSource throws, so the retriever is freed before the
                // exception is passed up.
                mmr.release()
            }
        }
        return time
    }

    /**
     * Prepares a new file and records into it, returning null if no path could be set. The 8000 Hz
     * rate only applies when the AudioRecord is first created; later calls reuse that instance
     * whatever isSavePcm is.
     */
    suspend fun startRecord(
        fileName: String?,
        context: Context,
        isSavePcm: Boolean = false,
    ): RecordResult? {
        createFile(fileName, context)
        if (null != voicePath) {
            ULog.d("创建的音频路径：$voicePath")
            if (audioRecord == null) {
                audioRecord = AudioRecord(context)
                if (isSavePcm) {
                    // 采样率8000
                    audioRecord?.initAudioRecord(
                        context = context,
                        sampleRate = 8000
                    )
                } else {
                    audioRecord?.initAudioRecord(
                        context = context
                    )
                }
            }
            return audioRecord?.startRecord(voicePath!!, isSavePcm)
        }
        return null
    }

    /**
     * 结束录音
     * @param delFile Boolean 是否需要删除voicePath对应的文件
     */
    fun stopRecord(delFile: Boolean = false) {
        // If stopping throws, the file is deleted even when delFile is false; the later delFile
        // call then does nothing because voicePath is already null.
        try {
            audioRecord?.stopRecord()
        } catch (e: Exception) {
            ULog.d("结束录音出错：${e.message}")
            delFile()
        }
        if (delFile) {
            ULog.d("MediaRecorderHelper stopRecord delFile")
            delFile()
        }
    }


    /**
     * 释放录音资源
     * @param delFile Boolean 是否需要删除voicePath对应的文件
     */
    fun release(delFile: Boolean = false) {
        // Stops first so the recorder is idle before its resources are released.
        stopRecord(delFile)
        try {
            audioRecord?.releaseAudioRecorder()
        } catch (e: Exception) {
            ULog.d("释放录音资源出错：${e.message}")
        }
    }

    fun getDuration(): Long {
        // Returns 0 when no recorder has been created yet.
        return audioRecord?.getDuration() ?: 0
    }


    fun delFile() {
        voicePath?.let {
            try {
                var file = File(voicePath)
                if (file.exists()) {
                    file.delete()
                    ULog.d("文件已删除：$file")
                } else {
                    ULog.d("文件不存在：$file")
                }

                // Replaces every ".mp3" in the path with ".pcm" to reach the PCM file with the
                // same base name; for example, "record/a.mp3" becomes "record/a.pcm".
                val pcmVoicePath = it.replace(mp3Postfix, ".pcm")
                file = File(pcmVoicePath)
                if (file.exists()) {
                    file.delete()
                    ULog.d("文件pcm已删除：$file")
                } else {
                    ULog.d("文件pcm不存在：$file")
                }

            } catch (e: Exception) {
                ULog.d("删除文件出错：${e.message}")
            }
            // Cleared even when deletion failed, so later calls to delFile do nothing.
            voicePath = null
        }
    }

}

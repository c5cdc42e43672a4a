/*
 * Runs one recording session: it repeatedly reads PCM from a platform recorder that is already
 * started, optionally appends the raw bytes to a .pcm file, encodes each chunk with Mp3Lame and
 * writes the output to the target file. The loop runs until bActive is cleared or an error occurs,
 * and the outcome comes back as a RecordResult with the path and elapsed time or an error code.
 * Both streams are closed again in finally on every exit.
 */
package com.ixvonia.sdk.audio

import com.ixvonia.log.ULog
import com.ixvonia.sdk.audio.lame.Mp3Lame
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AudioRecordTask(private var audioRecord: android.media.AudioRecord?,
                      private var audioPath: String,
                      private var bufferSizeInBytes: Int,
                      val recordStartTime: Long,
                      val isSavePcm: Boolean) {

    private val TAG = "AudioRecordTask"

    /**
     * Cleared by AudioRecord.stopRecord to end the loop; the task also clears it itself after
     * repeated ERROR_INVALID_OPERATION reads.
     */
    var bActive = true
    suspend fun execute(): RecordResult {

        var fout: FileOutputStream? = null
        var foutPcm: FileOutputStream? = null
        try {
            val file = File(audioPath)
            val parentDir = file.parentFile
            // The result of mkdirs is not checked; if the directory still cannot be created,
            // opening the stream below throws and is reported as ERROR_IO.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }

            fout = FileOutputStream(file)
            if(isSavePcm) {
                // Every ".mp3" in the path becomes ".pcm", so /abc/record.mp3 gives
                // /abc/record.pcm.
                foutPcm = FileOutputStream(File(audioPath.replace(".mp3",".pcm")))
            }

            var pcmLen = 0

            ULog.d(TAG, "AudioRecordTask callback.AudioRecordStart isSavePcm=$isSavePcm")


            val buffer = ByteArray(bufferSizeInBytes)
            // Same size as the PCM buffer, and that size is passed to encodeBuffer as the output
            // capacity.
            val mp3Buffer = ByteArray(bufferSizeInBytes)
            var iCounter = 0

            while (bActive) {
                pcmLen = audioRecord!!.read(buffer, 0, bufferSizeInBytes)
                ULog.d(TAG, "AudioRecordTask audioRecord.read=$pcmLen")

                if (pcmLen > 0) {
                    if(isSavePcm && pcmLen > 0 && foutPcm != null){
                        try {
                            foutPcm.write(buffer, 0, pcmLen)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ULog.d(TAG, "AudioRecordTask error write pcm file abnormal")
                            return RecordResult.Failure(RecordErrocCode.ERROR_WRITE_FILE_ABNORMAL, "write pcm file abnormal")
                        }
                    }
                    try {
                        // A result of zero or less writes nothing. Exceptions other than
                        // IOException skip this catch and are reported by the outer one as
                        // ERROR_IO.
                        val mp3Size = Mp3Lame.encodeBuffer(buffer, pcmLen, mp3Buffer, bufferSizeInBytes)
                        // write mp3 file to disk
                        if (mp3Size > 0) {
                            fout.write(mp3Buffer, 0, mp3Size)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ULog.d(TAG, "AudioRecordTask error write file abnormal")
                        return RecordResult.Failure(RecordErrocCode.ERROR_WRITE_FILE_ABNORMAL, "write file abnormal")
                    }
                } else{//处理权限异常
                    // The counter is never reset by later good reads, so ten of these results
                    // anywhere in a session end it with ERROR_NO_RECORDING_PERMISSIONS; other
                    // negative results are skipped silently.
                    if (pcmLen == android.media.AudioRecord.ERROR_INVALID_OPERATION) {
                        iCounter ++
                        if(iCounter>=10){
                            bActive = false
                            ULog.d(TAG, "AudioRecordTask error no recording permissions")
                            return RecordResult.Failure(RecordErrocCode.ERROR_NO_RECORDING_PERMISSIONS, "no recording permissions")
                        }
                    }
                }
            }
            ULog.d(TAG, "AudioRecordTask close")
            if(isSavePcm && foutPcm != null) {
                foutPcm.close()
            }
            // Closing here, before Success is built, means a failing close is reported as
            // ERROR_IO; the second close in finally has no effect on an already closed
            // FileOutputStream.
            fout.close()

            // 通知录音完成
            val duration = System.currentTimeMillis() - recordStartTime
            // Duration runs from the timestamp AudioRecord took before starting capture, so a
            // start at 1000 and an end at 6200 gives 5200 ms.
            return RecordResult.Success(audioPath, duration)
        }catch (e: Exception){
            ULog.d(TAG, "AudioRecordTask error=${e.message}")
            return RecordResult.Failure(RecordErrocCode.ERROR_IO, e.message)
        }finally {
            // Only this task's reference is dropped; stopping and releasing the platform recorder
            // is left to AudioRecord.
            audioRecord = null
            try { foutPcm?.close() } catch (e: IOException) { }
            try { fout?.close() } catch (e: IOException) { }
        }
    }
}

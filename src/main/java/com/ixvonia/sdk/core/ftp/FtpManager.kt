/*
 * Uploads a local file to an FTP server, or downloads a remote file with resume and an MD5 check,
 * opening a fresh connection for each call through createAndConnect and closing it in that call's
 * finally block. Both operations run on Dispatchers.IO under one overall time limit. They report
 * their outcome only through the success and error callbacks and return no value. After the
 * transfer, download hashes the whole local file with encryptMD5File and bytes2HexString and
 * compares the result with the expected code.
 */
package com.ixvonia.sdk.core.ftp

import com.ixvonia.log.ULog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPClientConfig
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply

object FtpManager {
    /**
     * DATA_TIMEOUT_MS becomes the socket's default timeout in createAndConnect.
     * OPERATION_TIMEOUT_MS bounds a whole upload or download, connection and login included.
     */
    private const val DATA_TIMEOUT_MS = 30000
    private const val OPERATION_TIMEOUT_MS = 30000L
    private const val CONNECT_TIMEOUT_MS = 15000

    /**
     * 在 IO 线程创建并连接 FTP，成功返回已登录的 client，失败返回 null。
     */
    private fun createAndConnect(
        hostName: String,
        port: Int,
        userName: String,
        password: String
    ): FTPClient? {
        ULog.i("do connect host:$hostName port:$port")
        val client = FTPClient()
        try {
            client.controlEncoding = "UTF-8"
            client.connectTimeout = CONNECT_TIMEOUT_MS
            client.defaultTimeout = DATA_TIMEOUT_MS
            // Both timeouts are set before connect so that they apply to the socket this call
            // opens.
            client.connect(hostName, port)

            // connect does not throw on a negative greeting, so the reply code has to be checked,
            // and the socket is closed before returning null.
            if (!FTPReply.isPositiveCompletion(client.replyCode)) {
                ULog.e("connect fail, replyCode=${client.replyCode}")
                runCatching { client.disconnect() }
                return null
            }

            if (!client.login(userName, password)) {
                ULog.e("login fail, replyCode=${client.replyCode}")
                runCatching { client.disconnect() }
                return null
            }
            // Any failure here is swallowed and the client keeps its default settings. The first
            // word of a SYST reply such as "UNIX Type: L8" is used as the system key for
            // FTPClientConfig.
            runCatching {
                val systemType = client.systemType
                val parse = systemType.split(" ").first()
                FTPClientConfig(parse).apply {
                    serverLanguageCode = "zh"
                }.also {
                    client.configure(it)
                }
            }
            // Passive mode and binary type are set once after login, so every transfer on this
            // client uses them.
            client.enterLocalPassiveMode()
            client.setFileType(FTP.BINARY_FILE_TYPE)
            return client
        } catch (e: Exception) {
            ULog.e("createAndConnect error: ${e.message}", e)
            runCatching { client.disconnect() }
            return null
        }
    }

    fun closeConnect() {

    }

    fun isConnected(): Boolean {
        return false
    }

    /**
     * 断开并释放 FTP client（应在 IO 线程调用）。
     */
    private fun closeClient(client: FTPClient?) {
        // This never throws, so finally blocks can call it safely. A failed logout is ignored so
        // that disconnect still runs, and a null or unconnected client is skipped.
        try {
            if (client?.isConnected == true) {
                runCatching { client.logout() }
                client.disconnect()
                ULog.i("ftp disconnected")
            }
        } catch (e: Exception) {
            ULog.e("closeClient error: ${e.message}", e)
        }
    }

    suspend fun upload(
        hostName: String,
        port: Int,
        userName: String,
        password: String,
        filePath: String,
        fileName: String,
        serverPath: String,
        success: (() -> Unit)?,
        error: ((Exception) -> Unit)?
    ) = withContext(Dispatchers.IO) {
        // finished is set in the finally block. The timeout error is raised only when
        // withTimeoutOrNull yields null and that block had not run. An early
        // return@withTimeoutOrNull yields Unit, not null.
        var finished = false
        val result = withTimeoutOrNull(OPERATION_TIMEOUT_MS) {
            var ftpClient: FTPClient? = null
            var inputStream: InputStream? = null
            try {
                ftpClient = createAndConnect(hostName, port, userName, password)
                if (ftpClient == null) {
                    error?.invoke(RuntimeException("Server connection failed"))
                    return@withTimeoutOrNull
                }
                ULog.i("start upload filePath:$filePath fileName:$fileName serverPath:$serverPath")
                // Missing directory segments are created along the way, and the Boolean result is
                // ignored here.
                changeWorkingDirectory(ftpClient, serverPath)
                inputStream = FileInputStream(filePath)
                // storeFile reports a refused transfer by returning false rather than throwing, so
                // the reply code is added to the error.
                val uploadOk = ftpClient.storeFile(fileName, inputStream)
                if (uploadOk) {
                    ULog.i("upload complete filePath:$filePath fileName:$fileName serverPath:$serverPath")
                    success?.invoke()
                } else {
                    val msg = "storeFile returned false, replyCode=${ftpClient.replyCode}"
                    ULog.e(msg)
                    error?.invoke(RuntimeException(msg))
                }
            } catch (e: Exception) {
                ULog.e("upload fail: ${e.message}", e)
                error?.invoke(e)
            } finally {
                // This runs after the success or error callback, so the callbacks fire while the
                // connection is still open.
                CloseUtils.closeIO(inputStream)
                closeClient(ftpClient)
                finished = true
            }
        }
        if (result == null && !finished) {
            ULog.e("upload timeout after ${OPERATION_TIMEOUT_MS}ms")
            error?.invoke(RuntimeException("upload timeout"))
        }
    }

    suspend fun download(
        hostName: String,
        port: Int,
        userName: String,
        password: String,
        serverPath: String,
        fileName: String,
        dirPath: String,
        md5Code: String,
        process: ((Long, Long) -> Unit)?,
        success: ((String) -> Unit)?,
        error: ((Exception) -> Unit)?
    ) = withContext(Dispatchers.IO) {
        var finished = false
        val result = withTimeoutOrNull(OPERATION_TIMEOUT_MS) {
            var ftpClient: FTPClient? = null
            var out: FileOutputStream? = null
            var  inputStream: InputStream? = null
            try {
                ftpClient = createAndConnect(hostName, port, userName, password)
                if (ftpClient == null) {
                    error?.invoke(RuntimeException("ftpServerConnectFail"))
                    return@withTimeoutOrNull
                }
                ULog.i("do download")
                val serverFilePath = "$serverPath/$fileName"
                // An empty listing counts as a missing file. The first entry's size is taken as
                // the expected total for progress and for the resume check.
                val remoteFiles: Array<FTPFile> = ftpClient.listFiles(serverFilePath)
                if (remoteFiles.isEmpty()) {
                    error?.invoke(RuntimeException("ftpFilesEmptyError"))
                    return@withTimeoutOrNull
                }

                val dir = File(dirPath)
                if (!dir.exists()) dir.mkdirs()
                val checkFileSize = remoteFiles[0].size
                val savePath = if (dirPath.endsWith("/")) dirPath + fileName else "$dirPath/$fileName"
                val savePathFileObj = File(savePath)
                var totalDownloadSize: Long = 0
                // A partial local file sets the restart offset. For example, with 2000 bytes local
                // and 3000 remote, the transfer resumes at 2000 and appends. With 5000 bytes local
                // and 3000 remote, the file is deleted and the transfer restarts at 0.
                if (savePathFileObj.exists()) {
                    totalDownloadSize = savePathFileObj.length()
                    if (totalDownloadSize > checkFileSize) {
                        savePathFileObj.delete()
                        totalDownloadSize = 0
                    }
                }
                // Append mode puts the resumed bytes after the ones already on disk.
                out = FileOutputStream(savePathFileObj, true)
                ftpClient.setRestartOffset(totalDownloadSize)
                // This returns null when the server refuses the transfer.
                inputStream = ftpClient.retrieveFileStream(serverFilePath)
                if (inputStream == null) {
                    error?.invoke(RuntimeException("getInputStreamError replyCode=${ftpClient.replyCode}"))
                    return@withTimeoutOrNull
                }
                val bytesArray = ByteArray(8192)
                var bytes: Int
                // loopByte counts the bytes since the last progress report. With full 8192-byte
                // reads, a report fires every 13 reads, since 13 × 8192 = 106496 ≥ 100000.
                var loopByte = 0L
                while (inputStream.read(bytesArray).also { bytes = it } != -1) {
                    out.write(bytesArray, 0, bytes)
                    totalDownloadSize += bytes
                    loopByte += bytes
                    if (loopByte >= 100000L) {
                        ULog.d("download progress currentSize:$totalDownloadSize totalSize:$checkFileSize")
                        process?.invoke(totalDownloadSize, checkFileSize)
                        loopByte = 0L
                    }
                }
                // The final report always passes the remote size as both values, whatever count
                // was reached.
                process?.invoke(checkFileSize, checkFileSize)
                out.flush()
                // After the data stream has been read, the transfer's completion reply must be
                // consumed before the connection is used again. Its result is not checked.
                ftpClient.completePendingCommand()
                // The hash covers the whole local file, including any bytes kept from a resume.
                // The comparison ignores case, and on a mismatch the file is deleted so that the
                // next attempt starts from 0.
                val fileMd5 = savePathFileObj.encryptMD5File2String()
                ULog.i("check md5 fileMd5:$fileMd5 serverMd5:$md5Code")
                if (!md5Code.equals(fileMd5, ignoreCase = true)) {
                    if (savePathFileObj.exists()) savePathFileObj.delete()
                    error?.invoke(RuntimeException("md5Error:$savePath"))
                    return@withTimeoutOrNull
                }
                ULog.i("downloadComplete ftpPath:$serverFilePath savePath:$savePath")
                // Running in NonCancellable means this pause completes even if the timeout fires
                // during it.
                withContext(NonCancellable) { delay(300) }
                success?.invoke(savePath)
            } catch (e: Exception) {
                ULog.e("download error: ${e.message}", e)
                error?.invoke(e)
            } finally {
                CloseUtils.closeIO(inputStream, out)
                closeClient(ftpClient)
                finished = true
            }
        }
        if (result == null && !finished) {
            ULog.e("download timeout after ${OPERATION_TIMEOUT_MS}ms")
            error?.invoke(RuntimeException("download timeout"))
        }
    }

    /**
     * Each non-blank segment is entered in turn, relative to the current directory. For example,
     * "/a/b" splits into "", "a", "b", and only a and b are visited. The return value is the
     * result for the last segment.
     */
    private fun changeWorkingDirectory(ftpClient: FTPClient, workDirectory: String): Boolean {
        if (!workDirectory.contains("/")) {
            return changeWorkingDirectorySafely(ftpClient, workDirectory)
        }
        val paths = workDirectory.split("/")
        var result = false
        paths.forEach { path ->
            if (path.isNotBlank())
                result = changeWorkingDirectorySafely(ftpClient, path)
        }
        return result
    }

    /**
     * 切换到给定工作目录，如果没有就创建
     */
    private fun changeWorkingDirectorySafely(
        ftpClient: FTPClient,
        workDirectory: String?
    ): Boolean {
        // This returns true when the first change succeeds; otherwise it returns the makeDirectory
        // result. The result of the second changeWorkingDirectory is not returned.
        var result = ftpClient.changeWorkingDirectory(workDirectory)
        if (!result) {
            result = ftpClient.makeDirectory(workDirectory)
            ftpClient.changeWorkingDirectory(workDirectory)
        }
        return result
    }

    /**
     * This returns an empty string when hashing failed and the digest is null.
     */
    fun File.encryptMD5File2String(): String {
        return encryptMD5File(this).bytes2HexString()
    }

    fun encryptMD5File(file: File?): ByteArray? {
        if (file == null) return null
        try {
            // DigestInputStream updates the digest as bytes are read, so the loop only drains the
            // file. use closes the stream. A missing file counts as an IOException, and the method
            // then returns null.
            FileInputStream(file).use { fis ->
                val md = MessageDigest.getInstance("MD5")
                val dis = DigestInputStream(fis, md)
                val buffer = ByteArray(256 * 1024)
                while (dis.read(buffer) > 0) ;
                return dis.messageDigest.digest()
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    private fun ByteArray?.bytes2HexString(): String {
        if (this == null || this.isEmpty()) return ""
        val ret = CharArray(this.size shl 1)
        var i = 0
        for (b in this) {
            // The mask is needed because shr keeps the sign. For example, 0xA5 is -91 as an Int;
            // -91 shr 4 gives -6, and masking with 0x0F gives 10, which maps to 'a'. The low
            // nibble 5 then gives "a5".
            ret[i++] = HEX_DIGITS[b.toInt() shr 4 and 0x0F]
            ret[i++] = HEX_DIGITS[b.toInt() and 0x0F]
        }
        return String(ret)
    }
}

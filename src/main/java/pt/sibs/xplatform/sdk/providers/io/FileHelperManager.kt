package pt.sibs.xplatform.sdk.providers.io

import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger

internal object FileHelperManager {
    /**
     * The context is captured once. If it is null when this object is first touched, init throws
     * and the object cannot be used afterwards.
     */
    private val contextRef = WeakReference<Context>(ContextProvider.mContext)

    init {
        if (contextRef.get() == null) {
            throw IllegalAccessException("Context must not be null.")
        }
    }

    /**
     * check if a file exists in the File Directory of the application
     *
     * @param fileName - The name of the file to look for
     * @return true if the file was found
     */
    fun exists(fileName: String): Boolean {
        return exists(fileName, true)
    }

    /**
     * Check if a file exists in the File Directory of the application
     *
     * @param fileName - The name of the file to look for
     * @param checkSubDirectories - whether to search the subdirectories too
     * @return true if the file was found
     */
    fun exists(fileName: String, checkSubDirectories: Boolean): Boolean {
        // Any failure, including a collected context, reads as "not found".
        try {
            val context = contextRef.get()!!
            val fileDirectory = context.filesDir ?: return false
            val absolutePath = fileDirectory.absolutePath
            val files = fileDirectory.list()
            return findFileIn(absolutePath, files, fileName, checkSubDirectories) != null
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * Verify if the file data is valid
     *
     * @param fileName
     * @param validator
     * @return the result of the validator for the file data
     */
    fun isValid(fileName: String, validator: FileValidator): Boolean {
        // readFile takes a full path. The validator gets null for a missing file and an empty
        // string when reading fails.
        val fileData = readFile(fileName)
        return validator.validate(fileData)
    }

    /**
     * Make directories for saving files
     *
     * @param dirs - directories caminho
     *
     * @return boolean if directories and subdirectories were created
     */
    fun makeDirs(dirs: String): Boolean {
        // The path is relative to filesDir. Returns true when the directories already existed,
        // because the final exists check decides the result, not the return value of mkdirs.
        if (!File(absolutePath, dirs).exists()) {
            File(absolutePath, dirs).mkdirs()
        }
        return File(absolutePath, dirs).exists()
    }

    /**
     * Read the content of a file
     *
     * @param filePath
     * @return null if file does not exists else his data value
     */
    fun readFile(filePath: String): String? {
        val file = File(filePath)
        if (!file.exists()) {
            val error = DefaultError.Device.fileNotExists(
                filePath = filePath
            )
            val xErrorCode = DefaultError.platformError(
                error
            )
            val jsonErrorCode = JsonBuilder.toJson(xErrorCode)

            Logger.logd(
                    "FileHelperManager",
                    jsonErrorCode
            )
            // Null means the file is missing. readFileContent returns an empty string on a read
            // error, so callers can tell the two cases apart.
            return null
        }
        return readFileContent(filePath, false)
    }

    /**
     * Read the content of a file from internal storage
     *
     * @param fileName
     * @return file data string
     */
    fun readFileInPrivate(fileName: String): String {
        // fileName is resolved inside filesDir and must not contain a path separator.
        // openFileInput rejects such a name, and the result is then an empty string.
        return readFileContent(fileName, true)
    }

    /**
     * Write the content of a file in the internal storage
     *
     * @param fileName The name of the file
     * @param contentEncrypt The content of the file
     *
     * @return true if the file was successfully written
     */
    @Throws(IOException::class)
    fun writeFileInPrivate(fileName: String, contentEncrypt: String): Boolean {
        return writeContent(fileName, contentEncrypt, true)
    }

    /**
     * Cria um ficheiro em filePath e escreve nele o contentEncrypt.
     *
     * @param filePath
     * @param contentEncrypt - conteudo do ficheiro
     *
     * @return true se o ficheiro foi escrito
     */
    @Throws(IOException::class)
    fun writeFile(filePath: String, contentEncrypt: String): Boolean {
        return writeContent(filePath, contentEncrypt, false)
    }

    @Throws(IOException::class)
    fun appendToFile(filePath: String, content: String) {
        val file = File(filePath)
        if (!file.exists()) {
            FileOutputStream(file).use { outputStream ->
                outputStream.write(content.toByteArray())
            }
        } else {
            file.appendText("\n $content")
        }
    }

    /**
     * The diretory we are interested
     *
     * @return the diretory
     */
    val absolutePath: String
        get() {
            val context = contextRef.get()!!
            return context.filesDir.absolutePath
        }

    /**
     * Read the subdirectories of a specific directory
     *
     * @param atPath
     *
     * @return An array with the subdirectories
     */
    // TODO test this
    fun subDirectories(atPath: String): List<String> {
        // Stream.toList needs API 34, hence the manual collection in the other branch; both return
        // the same list. Walking to depth 1 yields atPath itself as well as its direct
        // subdirectories.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Files.walk(Paths.get(atPath), 1).use { stream ->
                stream
                    .filter { path: Path -> Files.isDirectory(path) } // returns a stream
                    .toList()
                    .map { path: Path -> path.toAbsolutePath().toString() }
            }
        } else {
            val directories = mutableListOf<String>()
            Files.walk(Paths.get(atPath), 1).use { stream ->
                stream.forEach { path: Path ->
                    if (Files.isDirectory(path)) {
                        directories += path.toAbsolutePath().toString()
                    }
                }
            }
            directories
        }
    }

    /**
     * Read the file creation date
     *
     * @param atPath
     *
     * @return the last modified date of the file
     */
    fun getFileCreationDate(atPath: String): LocalDateTime {
        // No creation time is read here; this returns the last-modified time.
        return getFileLastModifiedDate(atPath)
    }

    fun getFileLastModifiedDate(atPath: String): LocalDateTime {
        // lastModified is 0 for a missing file, which gives the epoch in the device's current time
        // zone, e.g. 1970-01-01T01:00 in a UTC+1 zone.
        val lastModifiedTimeInMillis: Long = File(atPath).lastModified()
        return Instant.fromEpochMilliseconds(lastModifiedTimeInMillis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    /**
     * Write a data in a specific file
     *
     * @param fileName - name of file to write
     * @param data - data string to write
     * @param isInternalStorage - indicates if write data in internal or external storage
     *
     * @return true if the file was successfully written
     */
    @Throws(IOException::class)
    private fun writeContent(fileName: String, data: String, isInternalStorage: Boolean): Boolean {
        // Execute the corresponding write process
        // in interenal or external storage
        var outputStream: FileOutputStream? = null
        // Both branches truncate an existing file. The data is encoded as UTF-8.
        try {
            if (isInternalStorage) {
                contextRef.get()?.let {
                    outputStream = it.openFileOutput(fileName, Context.MODE_PRIVATE)
                }
            } else {
                outputStream = FileOutputStream(fileName)
            }
            if (outputStream != null) outputStream!!.write(data.toByteArray(charset("UTF-8")))
        } catch (ex: IOException) {
            // A missing parent directory surfaces here as FileNotFoundException and gives false.
            // The close in finally can still throw, hence the @Throws.
            return false
        } finally {
            // Close the stream after using it
            outputStream?.close()
        }
        return true
    }

    /**
     * Loads the content of a file
     *
     * @param fileName - path of file to load
     * @param isFromInternalStorage - indicates if read file in internal or external storage
     *
     * @return file content string
     */
    private fun readFileContent(fileName: String, isFromInternalStorage: Boolean): String {
        // Execute the corresponding read process
        // in interenal or external storage
        return try {
            val inputStream =
                if (isFromInternalStorage) {
                    contextRef.get()!!.openFileInput(fileName)
                } else {
                    FileInputStream(fileName)
                }
            val result = StringBuilder()
            // No charset is given, so the platform default is used. On Android that is UTF-8,
            // which matches writeContent.
            val ir = InputStreamReader(inputStream)
            val bufferedReader: BufferedReader = BufferedReader(ir)
            var line: String? = null
            while (bufferedReader.readLine().also { line = it } != null) {
                // Line endings are normalised and a final newline is always added: "a\r\nb"
                // becomes "a\nb\n". An empty file gives an empty string.
                result.append(line).append("\n")
            }
            bufferedReader.close()
            ir.close()
            inputStream.close()
            result.toString()
        } catch (ex: Exception) {
            // Return an empty string
            ""
        }
    }

    /**
     * Find if a file in a file directory
     *
     * @param searchInHere - the path where we want to search
     * @param fileList - the file directory list
     * @param searchThis - the file to find it's called fileName in the application
     *
     * @return The path of the file/directory to find if its found, otherwise return null
     */
    private fun findFileIn(
            searchInHere: String,
            fileList: Array<String>?,
            searchThis: String,
            checkSubDirectories: Boolean
    ): String? {
        // The search is depth-first and follows File.list order, which is unspecified. The first
        // match wins, and a directory with the searched name counts as a match too.
        if (null == fileList) return null
        for (filename in fileList) {
            if (filename == searchThis) return File(searchInHere, filename).absolutePath
            if (checkSubDirectories) {
                val current = File(searchInHere, filename)
                if (current.isDirectory) {
                    current.list()?.let {
                        findFileIn(
                                current.absolutePath, it,
                                searchThis, checkSubDirectories
                        )
                    }?.let {
                        return it
                    }
                }
            }
        }
        return null
    }

    fun deleteFile(fileName: String) : Boolean {
        // Takes a full path. Returns false when the file is missing or is a non-empty directory.
        return File(fileName).delete()
    }

    /**
     * Receives null when the file does not exist.
     */
    interface FileValidator {
        fun validate(fileData: String?): Boolean
    }
}

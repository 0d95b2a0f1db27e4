/*
 * Derives a local file name for a download, taking the filename parameter of a Content-Disposition
 * header first and otherwise the last path segment of the URL. Both paths end in baseName. It
 * drops any directory part and falls back to the URL's MD5 hex plus ".down" when nothing usable is
 * left.
 */
package ir.cylabex.app.logic.download2

import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLDecoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.UUID

object FileNameUtils {
    /**
     * 获取文件名称
     *
     * @param url 下载地址
     * @param contentDisposition Content-Disposition 头
     * @return 文件名
     */
    fun resolveFileName(url: String, contentDisposition: String): String {
        var filename = ""
        if (!TextUtils.isEmpty(contentDisposition)) {
            val index = contentDisposition.indexOf("filename")
            // Only a match after the first character counts. With no match, or a match at index 0,
            // the name comes from the URL. For example, attachment; filename="a.pdf"; size=3 gives
            // a.pdf.
            if (index > 0) {
                // take the value after `filename=`, without surrounding quotes or any following parameters
                filename = contentDisposition.substring(index + "filename".length).substringAfter('=', "").substringBefore(';').trim().trim('"')
                return baseName(filename, url)
            }
        }
        filename = extractFileName(url);
        try {
            // Decoding runs before baseName, so an encoded slash becomes a separator and is
            // stripped there. On a decode error the raw segment is kept.
            filename = URLDecoder.decode(filename, "UTF-8");
        } catch (e: UnsupportedEncodingException) {
        } catch (e: IllegalArgumentException) {
        }
        return baseName(filename, url)
    }

    private fun baseName(name: String, url: String): String {
        // Cuts at whichever separator comes last. For example, ../x/y.txt becomes y.txt, while
        // dir/ becomes empty and takes the hash fallback.
        val base = name.substring(maxOf(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1)
        return if (base.isEmpty() || base == "." || base == "..") md5Hex(url) + ".down" else base
    }

    private fun extractFileName(downloadURL: String): String {
        var downloadURL = downloadURL
        var filename = ""
        filename = md5Hex(downloadURL) + ".down"
        val pos = downloadURL.lastIndexOf('/')
        if (pos > 0) {
            downloadURL = downloadURL.substring(pos + 1)
            val posParam = downloadURL.indexOf('?')
            if (posParam > 0) {
                downloadURL = downloadURL.substring(0, posParam)
            }
            if (downloadURL.contains(".")) {
                filename = downloadURL
            }
        }
        return filename
    }

    private fun randomHexName(): String {
        return UUID.randomUUID().toString().trim().replace("-", "")
    }

    private fun md5Hex(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val utf = s.toByteArray(Charset.forName("UTF-8"))
            digest.update(utf, 0, utf.size)
            val calc = BigInteger(1, digest.digest())
            val sb = StringBuilder()
            sb.append(calc.toString(16))
            // left-pad to the full 32 hex digits of an MD5 hash
            while (sb.length < 32) {
                sb.insert(0, "0")
            }
            return sb.toString()
        } catch (e: UnsupportedEncodingException) {
            // Any failure gives a random 32-digit UUID hex instead, so the fallback name then
            // differs between calls for the same URL.
            return randomHexName()
        } catch (ex: Exception) {
        }
        return randomHexName()
    }

}

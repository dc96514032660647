/*
 * Serves a fixed set of font, icon and loader files from the app's assets to a WebView instead of
 * fetching them. A request URL is reduced to the text after its last slash.
 * isLocalResourceAvailable checks that name against LOCAL_ASSETS, and loadFileFromAssetFolder
 * opens the asset of the same name and labels it with a MIME type taken from the URL's extension,
 * so the check should come first.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

class WebViewResourceMappingHelper {

    companion object {
        /**
         * Matched case-sensitively against the exact last URL segment, hence both Semibold
         * spellings; a URL with a query, such as loader.svg?v=2, does not match.
         */
        private val LOCAL_ASSETS: Set<String> = setOf(
            "Averta-Semibold.woff2",
            "Averta-SemiBold.woff2",
            "Averta-Bold.woff2",
            "Averta-Regular.woff2",
            "Averta-Light.woff2",
            "favicon-32x32.png",
            "favicon-16x16.png",
            "favicon-ico.ico",
            "loader.svg",
            "favicon-rebrand.ico"
        )

        fun isLocalResourceAvailable(url: String): Boolean {
            val fileName = getFileName(url)
            return LOCAL_ASSETS.contains(fileName)
        }

        private fun getFileName(url: String): String {
            // With no slash, lastIndexOf gives -1, so the whole string is returned.
            return url.substring(url.lastIndexOf("/") + 1)
        }

        fun loadFileFromAssetFolder(context: Context?, url: String): WebResourceResponse {
            Log.i("MappingHelper", "cached file url: $url")
            val fileName = getFileName(url)
            val mimeType = getMimeType(url)
            // When context is null the response carries no data stream; a name missing from the
            // assets makes open throw an IOException.
            return WebResourceResponse(
                mimeType,
                "UTF-8",
                context?.assets?.open(fileName)
            )
        }

        /**
         * Returns fixed types for common web file extensions, with all font formats sharing one
         * type; any other extension falls back to the platform MimeTypeMap, which may return null.
         */
        private fun getMimeType(url: String): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            return if (extension == null) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } else when (extension) {
                "woff" , "woff2" -> {
                    "application/x-font-opentype"
                }
                "ttf" -> {
                    "application/x-font-opentype"
                }
                "eot" -> {
                    "application/x-font-opentype"
                }
                "svg" -> {
                    "image/svg+xml"
                }
                "ico" -> {
                    "image/x-icon"
                }
                "png" -> {
                    "image/png"
                }
                "jpg" -> {
                    "image/jpeg"
                }
                "css" -> {
                    "text/css"
                }
                "js" -> {
                    "text/javascript"
                }
                else -> {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            }
        }
    }
}

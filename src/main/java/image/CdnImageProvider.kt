package image

import java.net.URL

class CdnImageProvider(private val allowedUrls: List<String>) : ImageProvider {
    companion object {
        private const val IMAGE_PATH = "cdn-cgi/image"
    }

    // Detects image urls of the Cloudflare image service. Groups:
    //  1) host
    //  2) image path with its params
    //  3) image path
    //  4) params
    private val imageUrlRegex = Regex("^https?://([^/]*/)?((${IMAGE_PATH}/)(\\w+=[^/]+)?)?", RegexOption.IGNORE_CASE)

    /**
     * Callers ensure width and height are not both zero or below. Example: 200, 100, AUTO gives
     * "cdn-cgi/image/w=200,h=100,f=auto", with a trailing slash when trailingSlash is set and a
     * leading slash when it is not.
     */
    private fun buildParams(width: Int, height: Int, format: CustomImage.ImageFormat, trailingSlash: Boolean): String {
        var params = when {
            width <= 0 -> "${IMAGE_PATH}/h=${height},f=${format.value}"
            height <= 0 -> "${IMAGE_PATH}/w=${width},f=${format.value}"
            else -> "${IMAGE_PATH}/w=${width},h=${height},f=${format.value}"
        }

        params = if (trailingSlash) {
            "$params/"
        } else {
            "/$params"
        }

        return params
    }

    /**
     * Group 3 ends with a slash, so the replacement must end with one too:
     * ".../cdn-cgi/image/a.png" becomes ".../cdn-cgi/image/w=200,f=auto/a.png".
     */
    private fun buildUrlForMissingParams(url: String, width: Int, height: Int, format: CustomImage.ImageFormat, missingParams: String): String {
        return url.replace(missingParams, buildParams(width, height, format, true))
    }

    private fun buildUrlFromScratch(url: String, width: Int, height: Int, format: CustomImage.ImageFormat): String {
        // Inserts the image path with its params right before the file part of the url
        val strUrl = StringBuilder(url)
        val indexOfFile = strUrl.indexOf(URL(url).file)
        return if (indexOfFile >= 0) {
            strUrl.insert(indexOfFile, buildParams(width, height, format, false))
            strUrl.toString()
        } else {
            url
        }
    }

    /**
     * Width and height are set only when positive, and format always is. Example: "w=50,q=80" with
     * 200, 100, WEBP gives "w=200,q=80,h=100,f=webp".
     */
    private fun buildUrlWithCustomParams(url: String, width: Int, height: Int, format: CustomImage.ImageFormat, customParams: String): String {
        var updatedParams = customParams
        if (width > 0) {
            updatedParams = if (!updatedParams.contains("w=")) {
                updatedParams + ",w=${width}"
            } else {
                updatedParams.replace(Regex("w=\\d+"), "w=${width}")
            }
        }

        if (height > 0) {
            updatedParams = if (!updatedParams.contains(Regex("\\bh="))) {
                updatedParams + ",h=${height}"
            } else {
                updatedParams.replace(Regex("\\bh=\\d+"), "h=${height}")
            }
        }

        updatedParams = if (!updatedParams.contains("f=")) {
            updatedParams + ",f=${format.value}"
        } else {
            updatedParams.replace(Regex("f=[^,]+"), "f=${format.value}")
        }
        // Every occurrence of the old params in the url is replaced.
        return url.replace(customParams, updatedParams)
    }

    override fun getCustomImage(url: String?, width: Int, height: Int, format: CustomImage.ImageFormat): CustomImage {
        val customImage = CustomImage(
            url = url,
            overriddenUrl = url,
            width = width,
            height = height
        )

        // Early return if the url is blank, no size is given or the url is not one of the allowed ones
        if (url.isNullOrBlank() || (width <= 0 && height <= 0)) return customImage
        // Matches by prefix, so an empty list leaves every url unchanged.
        if (!allowedUrls.any { url.startsWith(it) }) return customImage


        val overriddenUrl = try {
            val groups = imageUrlRegex.find(url)?.groupValues ?: return customImage
            when {
                // Groups that did not match come back as empty strings.
                groups[2].isEmpty() -> {
                    // No image path: insert it along with the params
                    buildUrlFromScratch(url = url, width, height, format)
                }

                groups[3].isNotEmpty() && groups[4].isEmpty() -> {
                    // Image path without params: append the params to it
                    buildUrlForMissingParams(url = url, width, height, format, missingParams = groups[3])
                }
                groups[4].isNotEmpty() -> {
                    // Image path with params: update the existing params
                    buildUrlWithCustomParams(url = url, width, height, format, customParams = groups[4])
                }
                else -> url
            }
        } catch (e: Exception) {
            url
        }

        // Equality ignores overriddenUrl, so the result still equals the unchanged image.
        return customImage.copy(overriddenUrl = overriddenUrl)
    }
}

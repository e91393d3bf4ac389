package image

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * An allowed Cloudflare image url is sized through its cdn-cgi/image params; params the url
 * already carries are updated in that same segment.
 */
class CdnImageProviderTest {

    @Test
    fun spelledOutParamsAreUpdatedInTheirOwnSegment() {
        val provider = CdnImageProvider(listOf("https://images.example.gr/"))

        val image = provider.getCustomImage(
            "https://images.example.gr/cdn-cgi/image/fit=cover/shops/logo.png", 200, 100, CustomImage.ImageFormat.WEBP
        )

        assertEquals("https://images.example.gr/cdn-cgi/image/fit=cover,w=200,h=100,f=webp/shops/logo.png", image.overriddenUrl)
    }
}

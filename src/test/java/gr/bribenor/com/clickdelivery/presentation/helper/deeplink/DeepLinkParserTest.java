/*
 * Feeds Android Uris to DeepLinkParser.parseUri and checks the DeepLinkAction that comes back: the
 * screen, shop and address ids, slugs, the chain flag, product fields and the universal-link path.
 * Robolectric provides the framework's Uri. Links on other domains, unknown paths and a null Uri
 * all return the DEFAULT_ACTION object itself, which is the home screen.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser.DeepLinkAction;
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser.DeepLinkAction.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkParserTest {

    private static DeepLinkAction parse(String link) {
        return DeepLinkParser.parseUri(Uri.parse(link));
    }

    @Test
    public void restaurantLinkOpensTheShopByIdSlugOrChain() {
        // The id and addressId query values are read as Longs.
        DeepLinkAction byId = parse("https://app.orderfood.example/restaurants/view?id=42&addressId=7");
        assertEquals(Screen.RESTAURANT_SCREEN, byId.getScreen());
        assertEquals(Long.valueOf(42), byId.getId());
        assertEquals(Long.valueOf(7), byId.getAddressId());
        assertFalse(byId.isChainModel());

        // With only a chain value, the chain becomes the slug and the action is marked as a chain
        // link.
        DeepLinkAction byChain = parse("https://app.orderfood.example/restaurants/view?chain=pizza-house");
        assertEquals(Screen.RESTAURANT_SCREEN, byChain.getScreen());
        assertEquals("pizza-house", byChain.getSlug());
        assertTrue(byChain.isChainModel());

        // The shop's slug wins over the chain, and then it is no chain link.
        DeepLinkAction bySlug = parse("https://app.orderfood.example/restaurants/view?slug=pizza-house-center&chain=pizza-house");
        assertEquals("pizza-house-center", bySlug.getSlug());
        assertFalse(bySlug.isChainModel());

        // Without any of the three there is no shop to open: the home screen.
        assertSame(DeepLinkParser.DEFAULT_ACTION, parse("https://app.orderfood.example/restaurants/view?addressId=7"));
    }

    @Test
    public void shopProductLinkOpensTheShopAtTheProduct() {
        // shop_id becomes the id, shop_slug the slug, product_id the menu item code and
        // product_slug the product slug; an offer id is left null.
        DeepLinkAction action = parse("https://app.orderfood.example/shops/product"
                + "?shop_id=15&product_id=P-100&shop_slug=corner-market&product_slug=fresh-milk");

        assertEquals(Screen.RESTAURANT_SCREEN, action.getScreen());
        assertEquals(Long.valueOf(15), action.getId());
        assertEquals("corner-market", action.getSlug());
        assertEquals("P-100", action.getMenuItemCode());
        assertEquals("fresh-milk", action.getProductSlug());
        assertNull(action.getOfferId());

        // A non-numeric shop id is dropped, the rest of the link still opens the shop.
        DeepLinkAction badId = parse("https://app.orderfood.example/shops/product?shop_id=15a&shop_slug=corner-market");
        assertEquals(Screen.RESTAURANT_SCREEN, badId.getScreen());
        assertNull(badId.getId());
        assertEquals("corner-market", badId.getSlug());
    }

    @Test
    public void aPathWithCapitalsOpensItsScreen() {
        // Paths are matched without regard to case.
        assertEquals(Screen.USER_ACCOUNT_SCREEN, parse("https://app.orderfood.example/User/Account").getScreen());
    }

    @Test
    public void otherHostsOfTheSiteGoToUdlAndForeignOrUnknownLinksGoHome() {
        // A different host of the same site opens the universal-link screen with the path and the
        // raw query kept.
        DeepLinkAction udl = parse("https://www.orderfood.example/offers/summer?utm_source=mail");
        assertEquals(Screen.UDL, udl.getScreen());
        assertEquals("/offers/summer?utm_source=mail", udl.getPath());

        DeepLinkAction udlWithoutQuery = parse("https://www.orderfood.example/offers/summer");
        assertEquals(Screen.UDL, udlWithoutQuery.getScreen());
        // Without a query, the path has no trailing question mark.
        assertEquals("/offers/summer", udlWithoutQuery.getPath());

        // Both a foreign domain and an unknown path return the default action itself, not a copy.
        assertSame(DeepLinkParser.DEFAULT_ACTION, parse("https://shop.example.org/restaurants/view?id=42"));
        assertSame(DeepLinkParser.DEFAULT_ACTION, parse("https://app.orderfood.example/no/such/page"));
        assertSame(DeepLinkParser.DEFAULT_ACTION, DeepLinkParser.parseUri(null));
        assertEquals(Screen.HOME_SCREEN, DeepLinkParser.DEFAULT_ACTION.getScreen());
    }
}

/*
 * Checks that opening a top grocery category with more than one subcategory loads that category's
 * products rather than leaving the screen. The presenter reads a cached catalogue holding one
 * category, Fruit, with two subcategories. The catalogue-loading call and the view's goBack both
 * append to one list, so a single assertion shows which path ran, in what order, and whether both
 * did. Each dependency is built by fake from pairs of a method name and the lambda that answers
 * it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import android.app.Application
import app.cart3.CartValidationState
import app.cart3.CatalogModel
import app.cart3.CategoryModel
import app.cart3.DomainShopInfo
import app.cart3.RestaurantDataCache
import com.bribenor.domain.usecase.NotificationUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop2.ShopProfile

/** Opening a grocery shop's category from its catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroceriesExplorePresenterTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    @Test
    fun aTopCategoryWithSeveralSubcategoriesLoadsItsProductsRatherThanLeaving() {
        // Both outcomes write here, so the assertion can tell a load from leaving and would catch
        // both at once.
        val calls = mutableListOf<String>()
        // The top category's itemsCount of 2 is the sum of its two subcategories' counts of 1.
        val fruit = CategoryModel(
            code = "fruit", name = "Fruit", itemsCount = 2,
            categories = listOf(CategoryModel(code = "apples", name = "Apples", itemsCount = 1), CategoryModel(code = "pears", name = "Pears", itemsCount = 1)),
        )
        val catalog = CatalogModel(listOf(fruit), hasBusinessDiscount = false, hasJoker = false)
        val presenter = GroceriesExplorePresenter(
            fake(
                "getShopProfileDataModel" to { _ -> ShopProfile(RestaurantDataCache(DomainShopInfo(), catalog)) },
                "getCatalogWithSubCategories" to { args -> calls += "load ${args[0]}"; Single.never<Any>() },
                "getShopBottomPanelDataMapModel" to { _ -> Single.never<Any>() },
            ),
            fake(
                "offersAreDisabled" to { _ -> false },
                "selectedAddress" to { _ -> null },
                "observeCartValidation" to { _ -> Flowable.never<CartValidationState>() },
            ),
            NotificationUseCase(fake()),
            fake("getAddressList" to { _ -> Single.never<Any>() }),
        )
        // The view answers only what this path calls; goBack is recorded so that leaving would
        // show up in calls.
        presenter.attachView(fake<ExploreView>(
            "onCategoriesLoaded" to { _ -> Unit },
            "getFiltersDelegateViewCallbacks" to { _ -> null },
            "goBack" to { _ -> calls += "back"; Unit },
        ))

        // The shop's catalogue opens a top category with its code as the sub-category and no parent.
        presenter.getCategoriesById(null, "fruit", false, null, false)

        // Exactly one load of "fruit" and no "back".
        assertEquals(listOf("load fruit"), calls)
    }
}

/*
 * Shows product categories in a RecyclerView inside a FrameLayout, with the binding inflated at
 * construction. The first setProductCategories call creates the adapter with the closed flag, and
 * later calls reuse it, so that flag is fixed from then on. A listener set before any list is
 * dropped, because no adapter exists yet.
 */
package gr.bribenor.com.clickdelivery.presentation.views.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ViewProductCategoriesListBinding
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.categories.ProductCategoriesAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import category.ProductCategory

class ProductCategoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewProductCategoriesListBinding =
        ViewProductCategoriesListBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: ProductCategoriesAdapter? = null

    /**
     * Reports true until an adapter exists, and after that defers to the adapter's own check.
     */
    fun isEmpty(): Boolean = adapter?.isNullOrEmpty() ?: true

    fun setProductCategories(
        categoriesList: List<ProductCategory>,
        listener: ProductCategoriesAdapter.Listener?,
        isRestaurantClosed: Boolean
    ) {
        // The data goes first because that call creates the adapter that the listener is attached
        // to.
        setProductCategories(categoriesList, isRestaurantClosed)
        setProductCategoriesListener(listener)
    }

    fun setProductCategoriesListener(listener: ProductCategoriesAdapter.Listener?) {
        adapter?.setProductCategoriesListener(listener)
    }

    /**
     * Builds the adapter only once, so a different isRestaurantClosed value on a later call is
     * ignored.
     */
    private fun initAdapter(isRestaurantClosed: Boolean) {
        if (adapter == null) {
            val adapterNew = ProductCategoriesAdapter(isRestaurantClosed)
            val mLayoutManagerNew = LinearLayoutManager(context)
            with(binding) {
                productCategoriesRecyclerView.layoutManager = mLayoutManagerNew
                // A zero change duration makes item updates appear at once, with no change
                // animation.
                productCategoriesRecyclerView.itemAnimator?.let { it.changeDuration = 0 }
                productCategoriesRecyclerView.adapter = adapterNew
            }
            adapter = adapterNew
        }

    }

    fun enableTitle(isVisible: Boolean, invisibility: Int = View.GONE) =
        binding.productCategoriesTitle.visible(isVisible, invisibility)

    fun setProductCategories(categoriesList: List<ProductCategory>, isClosed: Boolean) {
        initAdapter(isClosed)
        // Passes a new mutable copy, so the adapter never holds the caller's list.
        adapter?.setNotOptional(categoriesList.toMutableList())
    }

}

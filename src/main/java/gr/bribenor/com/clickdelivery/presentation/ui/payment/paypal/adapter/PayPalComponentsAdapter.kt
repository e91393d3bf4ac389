/*
 * Feeds a swipeable RecyclerView with a mixed list of header, PayPal account and credit card
 * models, picking a row layout per model class and binding each row to its model. getItemViewType
 * turns each model class into a numeric code, and onCreateViewHolder turns that code back into a
 * layout and holder, so the two `when` blocks must stay in step. setComponents replaces the whole
 * list in place and redraws every row. Delete and select taps from account and card rows go to the
 * one Callbacks given at construction, keyed by the row's uuid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardView
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderView
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalViewHolder

/**
 * Uses the list passed in as its backing store and mutates it directly, so whoever passed it
 * shares every change setComponents makes.
 */
class PayPalComponentsAdapter(
    private val dataModelList: MutableList<ComponentDataModel>,
    private val callbacks: Callbacks
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>(), SwipeAdapterInterface {
    interface Callbacks {
        fun onDelete(uuid: String)
        fun onSelect(uuid: String)
    }

    /**
     * Returns null instead of throwing when the position is out of range, so view-type lookup and
     * binding quietly skip a stale position.
     */
    fun getComponent(position: Int): ComponentDataModel? {
        return dataModelList.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return dataModelList.size
    }

    /**
     * Derives the id from the uuid's hash, so a row keeps its id when the list is rebuilt with the
     * same uuids; unlike getComponent, this indexes directly and throws on an out-of-range
     * position.
     */
    override fun getItemId(position: Int): Long {
        return dataModelList[position].uuid.hashCode().toLong()
    }

    /**
     * The codes 13, 14 and 15 must match the branches in onCreateViewHolder; an unknown model or a
     * missing position yields -1, which onCreateViewHolder turns into a header row.
     */
    override fun getItemViewType(position: Int): Int {
        val component = getComponent(position)
        val viewType = when (component) {
            is HeaderView.DataModel -> 13
            is PayPalAccountView.PayPalDataModel -> 14
            is CreditCardView.DataModel -> 15
            else -> -1
        }

        return viewType
    }

    /**
     * Every row uses the same swipe layout id, whatever its position or type.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return ViewIds.swipe_view
    }

    /**
     * The cast holds because onCreateViewHolder only returns BaseStyledViewHolder subclasses; this
     * hands off to the typed overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseStyledViewHolder, position)
    }

    /**
     * Clears and then refills the shared list and redraws every row, so no per-item change
     * animations run.
     */
    fun setComponents(components: List<ComponentDataModel>) {
        dataModelList.clear()
        dataModelList.addAll(components)
        notifyDataSetChanged()
    }

    /**
     * Checks both the holder type and the model type, and binds only when they agree. For example,
     * an unknown model gets type -1 and a HeaderViewHolder, then fails the HeaderView.DataModel
     * check, so its row is left unbound.
     */
    fun onBindViewHolder(holder: BaseStyledViewHolder, position: Int) {
        val component = getComponent(position) ?: return
        when (holder) {
            is HeaderViewHolder -> {
                if (component is HeaderView.DataModel) {
                    holder.bind(dataModel = component)
                }
            }
            is PayPalViewHolder -> {
                if (component is PayPalAccountView.PayPalDataModel) {
                    holder.bind(dataModel = component,
                        callbacks = object : PayPalAccountView.Callbacks {
                            override fun onDelete(uuid: String) {
                                callbacks.onDelete(uuid = uuid)
                            }

                            override fun onSelect(uuid: String) {
                                callbacks.onSelect(uuid = uuid)
                            }
                        }
                    )
                }
            }
            is CreditCardViewHolder -> {
                if (component is CreditCardView.DataModel) {
                    holder.bind(dataModel = component,
                        callbacks = object : CreditCardView.Callbacks {
                            override fun onDelete(uuid: String) {
                                callbacks.onDelete(uuid = uuid)
                            }

                            override fun onSelect(uuid: String) {
                                callbacks.onSelect(uuid = uuid)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseStyledViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val holder = when (viewType) {
            13 -> {
                val view = inflater.inflate(LayoutIds.list_item_header_view, parent, false)
                HeaderViewHolder(view)
            }
            14 -> {
                val view = inflater.inflate(LayoutIds.list_item_paypal_account, parent, false)
                PayPalViewHolder(view)
            }
            15 -> {
                val view = inflater.inflate(LayoutIds.list_item_credit_card, parent, false)
                CreditCardViewHolder(view)
            }
            else -> {
                // The fallback makes sure a holder is always returned, even for the -1 type.
                val view = inflater.inflate(LayoutIds.list_item_header_view, parent, false)
                HeaderViewHolder(view)
            }
        }

        return holder
    }
}

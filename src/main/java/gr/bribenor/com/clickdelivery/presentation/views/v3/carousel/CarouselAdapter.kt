/*
 * Feeds a RecyclerView with carousel items, and pads lists of two or more items with a copy of the
 * last item at the front and a copy of the first at the end, so a pager can scroll past either
 * edge onto a copy. Each view holder passes its data model to its CarouselItemView together with a
 * relay. The relay forwards click, finish and long-click events to the callbacks given to the
 * adapter. setup, showImageBanner, start and stop are passed straight to the item view for callers
 * that hold the holder.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewHolderCarouselItemBinding

class CarouselAdapter(
    dataModelList: List<CarouselItemView.CarouselItemDataModel>,
    private val callbacks: CarouselCallbacks
) :
    RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    // Looping list: a copy of the last item in front, a copy of the first item at the end
    private val resourceList = dataModelList
        .let {
            // For A, B, C this yields C', A, B, C, A', size 5, where each copy has its third
            // constructor value set to true and its fifth set to false; a list of one item or none
            // is used as is.
            when {
                it.size > 1 -> listOf(
                    it.last().let { item ->
                        item.copy(item.component1(), item.component2(), true, item.component4(), false)
                    }
                )
                    .plus(it)
                    .plus(
                        listOf(
                            it.first().let { item ->
                                item.copy(item.component1(), item.component2(), true, item.component4(), false)
                            }
                        )
                    )
                else -> it
            }
        }


    fun getItemAtPosition(position: Int): CarouselItemView.CarouselItemDataModel? {
        // Returns null outside the range, such as -1 or getItemCount(), rather than throwing.
        return if (position in 0 until resourceList.size) resourceList[position] else null
    }

    override fun getItemCount(): Int = resourceList.size

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // Holders showing real items are kept out of the recycle pool, while holders showing the
        // edge copies stay reusable.
        if (!resourceList[position].isFake) {
            holder.setIsRecyclable(false)
        }
        holder.bind(resourceList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val itemViewBinding = ViewHolderCarouselItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CarouselViewHolder(itemViewBinding)
    }

    inner class CarouselViewHolder(private val itemViewBinding: ViewHolderCarouselItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        /**
         * A new relay is built on each bind, and it reaches the callbacks of the enclosing
         * adapter.
         */
        fun bind(dataModel: CarouselItemView.CarouselItemDataModel) {
            itemViewBinding.carouselItemView.setDataModel(
                dataModel,
                CarouselCallbacksRelay(this@CarouselAdapter)
            )
        }

        fun setup(exoPlayer: ExoPlayer) {
            itemViewBinding.carouselItemView.setup(exoPlayer)
        }

        fun showImageBanner() {
            itemViewBinding.carouselItemView.showImageBanner()
        }

        fun start() {
            itemViewBinding.carouselItemView.start()
        }

        fun stop() {
            itemViewBinding.carouselItemView.stop()
        }

        private inner class CarouselCallbacksRelay(private val adapter: CarouselAdapter) :
            CarouselCallbacks {
            override fun onClick(uuid: String) = adapter.callbacks.onClick(uuid)

            override fun onFinished() = adapter.callbacks.onFinished()

            override fun onLongClickDetected(isLongClick: Boolean) =
                adapter.callbacks.onLongClickDetected(isLongClick)
        }
    }
}

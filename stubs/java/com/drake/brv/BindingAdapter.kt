// Stand-in for BRV's BindingAdapter (com.drake.brv), which no registry here serves. A working
// RecyclerView adapter: each model class gets a layout (addType), item views are inflated through
// data binding when the layout is a binding layout and the model is bound to variable id 2 (the model
// variable of every item binding in this app); clicks, binds and checked state are handed to the
// caller's blocks.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout chooser per model class: model, position -> layout id. */
    val typePool: MutableMap<KClass<*>, Any.(Int) -> Int> = LinkedHashMap()

    /** Layout chooser per interface the model implements. */
    val interfacePool: MutableMap<KClass<*>, Any.(Int) -> Int> = LinkedHashMap()

    /** Runs after every bind of an item (the block given to onBind). */
    var onBind: (BindingViewHolder.() -> Unit)? = null

    /** Hears checked changes (the block given to onChecked): position, checked, allChecked. */
    var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null

    /** Positions checked now, in the order they were checked. */
    val checkedPosition: ArrayList<Int> = ArrayList()

    private val clickBlocks = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private var data: MutableList<Any?>? = null

    /** In single mode checking one item unchecks the others. */
    var singleMode = false
        set(value) {
            field = value
            if (value) {
                while (checkedPosition.size > 1) setChecked(checkedPosition[0], false)
            }
        }

    /** The items. Setting them clears the checked positions and redraws the list. */
    var models: List<Any?>?
        get() = data
        set(value) {
            @Suppress("UNCHECKED_CAST")
            data = when (value) {
                null -> null
                is ArrayList<*> -> value as ArrayList<Any?>
                else -> ArrayList(value)
            }
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** The items as a list the caller may change (then notify the adapter itself). */
    val mutable: MutableList<Any?>
        get() = data ?: ArrayList<Any?>().also { data = it }

    /** Registers the layout for items of class (or interface) M. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addLayoutChooser(M::class) { layout }
    }

    @PublishedApi
    internal fun addLayoutChooser(type: KClass<*>, chooser: Any.(Int) -> Int) {
        if (type.java.isInterface) interfacePool[type] = chooser else typePool[type] = chooser
    }

    /** Appends items at the end of the list. */
    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        val start = list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = mutable[position] as M

    /** Runs the block when the view with one of these ids inside an item is clicked. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickBlocks[viewId] = block
    }

    /** Runs the block when the view with this id inside an item is clicked. */
    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickBlocks[this] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /**
     * Checks or unchecks the item and tells the onChecked block; nothing happens when the item is
     * already in that state. In single mode the item checked before is unchecked first.
     */
    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        if (singleMode && checked) {
            for (other in checkedPosition.toList()) {
                if (other != position) setChecked(other, false)
            }
        }
        onChecked?.invoke(position, checked, itemCount > 0 && checkedPosition.size == itemCount)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /** The view type is the item's layout id. */
    override fun getItemViewType(position: Int): Int {
        val model = mutable[position]
            ?: throw IllegalStateException("BindingAdapter: the item at $position is null")
        val chooser = typePool[model::class]
            ?: interfacePool.entries.firstOrNull { it.key.java.isInstance(model) }?.value
            ?: typePool.entries.firstOrNull { it.key.java.isInstance(model) }?.value
            ?: throw IllegalStateException(
                "BindingAdapter: no layout for ${model.javaClass.name}; call addType<${model.javaClass.simpleName}>(layout)"
            )
        return model.chooser(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A layout that is not a data-binding layout gets no binding and is inflated plainly.
        val binding: ViewDataBinding? = try {
            DataBindingUtil.inflate(inflater, viewType, parent, false)
        } catch (e: RuntimeException) {
            null
        }
        val itemView = binding?.root ?: inflater.inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView, binding)
        for ((viewId, block) in clickBlocks) {
            itemView.findViewById<View>(viewId)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(viewId)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(mutable[position])
    }

    inner class BindingViewHolder(itemView: View, private val binding: ViewDataBinding?) :
        RecyclerView.ViewHolder(itemView) {

        internal fun bind(model: Any?) {
            if (binding != null) {
                binding.setVariable(MODEL_VARIABLE_ID, model)
                binding.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)
            ?: throw NullPointerException("No view with id $id in this item")
    }

    private companion object {
        /** Data-binding variable id under which every item layout of this app takes its model. */
        const val MODEL_VARIABLE_ID = 2
    }
}

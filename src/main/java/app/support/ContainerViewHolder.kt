package app.support

/**
 * The row of a container's bookshelf binder (HotlinkListBinder): its view binding, whose root is
 * the row's item view.
 */
class ContainerViewHolder(val binding: HotlinkBinding) : BaseViewHolder(binding.root, binding.root)

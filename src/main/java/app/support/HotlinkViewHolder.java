package app.support;

/**
 * The holder of a hotlink row (HotlinkAdapterDelegate): its view binding, whose root is the row's
 * item view.
 */
public final class HotlinkViewHolder extends BindableViewHolder {
    public final QuestionChoiceLayoutBinding binding;

    public HotlinkViewHolder(QuestionChoiceLayoutBinding binding) {
        super(binding.getRoot(), binding.getRoot());
        this.binding = binding;
    }
}

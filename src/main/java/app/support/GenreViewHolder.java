package app.support;

public final class GenreViewHolder extends BindableViewHolder {
    public final LayoutGenresListItemBinding binding;

    public GenreViewHolder(LayoutGenresListItemBinding binding) {
        // binding.root goes to the superclass twice before the null check below runs.
        super(binding.root, binding.root);
        Intrinsics.checkValue(binding.root, "layoutGenresListItemBinding.root");
        this.binding = binding;
    }
}

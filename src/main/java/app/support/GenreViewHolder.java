package app.support;

public final class GenreViewHolder extends BindableViewHolder {
    public final LayoutGenresListItemBinding binding;

    public GenreViewHolder(LayoutGenresListItemBinding binding) {
        // binding.getRoot() goes to the superclass twice before the null check below runs.
        super(binding.getRoot(), binding.getRoot());
        Intrinsics.checkValue(binding.getRoot(), "layoutGenresListItemBinding.root");
        this.binding = binding;
    }
}

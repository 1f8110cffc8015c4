/*
 * Presenter whose view is the ModelItem passed to the constructor.
 */
package app.support;

public final class ModelHolder extends BasePresenter<ModelItem> {
    public ModelHolder(ModelItem modelItem){
        this.view = modelItem;
    }
}

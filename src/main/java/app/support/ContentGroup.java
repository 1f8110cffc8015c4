/*
 * Groups the shape contents of one animation layer into a single node that can draw and produce a
 * path. The constructor turns shape models into content objects, adopts the first transform model
 * found, and lets absorbing contents take in their siblings. After that, drawing, bounds, path
 * building and key-path lookup all walk the same contents list, applying the group transform to
 * the matrix they receive. The matrix, path and bounds fields are scratch objects reused on each
 * call. getPath returns its path field, so the path it returns is reset by the next getPath call.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawingContent, PathContent, Store.Listener, KeyPathResolvable {
    /**
     * A group with this name is transparent to key paths: it neither has to match nor adds its
     * name, but its children are still searched.
     */
    private static final String HIDDEN_CONTENT_GROUP = "__container";

    /**
     * Built lazily by getPathContents and never rebuilt afterwards.
     */
    public ArrayList<PathContent> pathContents;
    public final LayerPaint paint = new LayerPaint();
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF childBounds = new RectF();
    public final String name;
    public final LottieDrawable lottieDrawable;
    /**
     * When true, drawing does nothing and getPath returns an empty path.
     */
    public final boolean hidden;
    public final List<ContentModel> contents;
    /**
     * Null when the shape list has no transform model; every step that uses the transform checks
     * for that.
     */
    public LayerTransform transform;

    public ContentGroup(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer, ShapeGroupModel contentGroup) {
        // Null contents are dropped from the list, and only the first transform model among the
        // items is used.
        this(lottieDrawable, layer, contentGroup.name, contentGroup.hidden,
                createContents(lottieDrawable, layer, contentGroup.items), findTransform(contentGroup.items));
    }

    public ContentGroup(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer, String name, boolean hidden,
            ArrayList<ContentModel> contents, TransformModel transformModel) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // The transform's animations are registered on the layer, and this group listens to them,
        // so each value change invalidates the drawable through onValueChanged.
        if (transformModel != null) {
            (transform = new LayerTransform(transformModel)).addAnimationsToLayer(layer);
            transform.addListener(this);
        }

        ArrayList<ContentAbsorber> animatables = new ArrayList<>();
        int size = contents.size();
        // The first pass collects the absorbers while scanning from the end. For contents [A, B,
        // C] where A and C are absorbers, the list becomes [C, A].
        while (--size >= 0) {
            ContentModel content = contents.get(size);
            if (content instanceof ContentAbsorber) {
                animatables.add((ContentAbsorber) content);
            }
        }
        int absorberCount = animatables.size();
        // Walking that list backwards runs the absorbers in content order, A then C. Each absorber
        // gets a new ListIterator positioned after the last element of contents.
        while (--absorberCount >= 0) {
            animatables.get(absorberCount).absorbContent(contents.listIterator(contents.size()));
        }
    }

    private static ArrayList<ContentModel> createContents(LottieDrawable lottieDrawable,
            com.airbnb.lottie.model.layer.a_2 layer, List<ShapeModel> contentModels) {
        // Models whose toContent returns null are skipped, so contents can be shorter than the
        // model list and the indices of the two lists do not line up.
        ArrayList<ContentModel> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel content = contentModels.get(i).toContent(lottieDrawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    private static TransformModel findTransform(List<ShapeModel> contentModels) {
        // Only the first transform model counts and later ones are ignored; a list with none gives
        // null.
        for (int i = 0; i < contentModels.size(); i++) {
            ShapeModel contentModel = contentModels.get(i);
            if (contentModel instanceof TransformModel) {
                return (TransformModel) contentModel;
            }
        }
        return null;
    }

    @Override
    public final void setContents(List<ContentModel> contentsToAdd, List<ContentModel> originalContents) {
        ArrayList<ContentModel> myContentsBefore = new ArrayList<>(contents.size() + contentsToAdd.size());
        myContentsBefore.addAll(contentsToAdd);

        // Children are visited from last to first. Each receives contentsToAdd followed by the
        // children after it, as the list stands at that call, plus the sublist of children before
        // it. For contents [A, B, C] and contentsToAdd [X]: C gets [X] and [A, B], B gets [X, C]
        // and [A], and A gets [X, C, B] and an empty sublist.
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentModel content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public final void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public final void resolveKeyPath(KeyPathNode keyPath, int depth, ArrayList accumulator, KeyPathNode currentPartialKeyPath) {
        // Returns early unless the key path matches this name at the current depth or this group
        // is the transparent container.
        if (!keyPath.matches(depth, name) && !HIDDEN_CONTENT_GROUP.equals(name)) {
            return;
        }
        if (!HIDDEN_CONTENT_GROUP.equals(name)) {
            // The name goes onto a new node built from the incoming partial path; that new node,
            // not the incoming one, is handed down to the children.
            KeyPathNode partialKeyPath = new KeyPathNode(currentPartialKeyPath);
            partialKeyPath.keys.add(name);

            // Only a full match at this depth records a result, with this group as the resolved
            // element.
            if (keyPath.fullyResolvesTo(depth, name)) {
                KeyPathNode newPartialKeyPath = new KeyPathNode(partialKeyPath);
                newPartialKeyPath.resolvedElement = this;
                accumulator.add(newPartialKeyPath);
            }
            currentPartialKeyPath = partialKeyPath;
        }

        if (keyPath.propagatesToChildren(depth, name)) {
            // Children are searched at the current depth plus the depthIncrement reported for this
            // name. Only contents that are KeyPathResolvable take part.
            int newDepth = keyPath.depthIncrement(depth, name) + depth;
            for (int i = 0; i < contents.size(); i++) {
                ContentModel content = contents.get(i);
                if (content instanceof KeyPathResolvable) {
                    ((KeyPathResolvable) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public final void addValueCallback(ComputedValue property, Object value) {
        // Without a transform the callback is ignored.
        if (transform != null) {
            transform.applyValueCallback(property, value);
        }
    }

    @Override
    public final void transformBounds(RectF rect, Matrix parentMatrix, boolean applyParentTransform) {
        // The group transform is pre-concatenated, so child points are mapped by the transform
        // first and then by the parent matrix.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        childBounds.set(0f, 0f, 0f, 0f);
        // Each drawing child writes its bounds into childBounds, which is then unioned into the
        // caller's rect. The rect is only widened here, never reset.
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentModel content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).transformBounds(childBounds, matrix, applyParentTransform);
                rect.union(childBounds);
            }
        }
    }

    public final List<PathContent> getPathContents() {
        // The filtered list is cached on the first call, so later changes to contents are not
        // reflected in it.
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                ContentModel content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    @Override
    public final Path getPath() {
        // The path uses only the group's own transform, not any parent matrix.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        // A hidden group returns the path just reset, which is empty.
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentModel content = contents.get(i);
            if (content instanceof PathContent) {
                // Each child path is added through the matrix, in reverse content order.
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public final void drawWithMatrix(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            Store<Integer, Integer> opacity = transform.opacity;
            // Opacity is a percentage, taken as 100 when there is none, and scales parentAlpha;
            // the division by 255 and multiplication by 255 cancel out. For opacity 50 and
            // parentAlpha 255: 0.5 × 255 / 255 × 255 = 127.5, truncated to 127.
            parentAlpha = (int) ((opacity == null ? 100 : opacity.getValue().intValue()) / 100.0F * parentAlpha / 255.0F * 255.0F);
        }
        // Read from the drawable's y field. Only when it is true can the group draw through a save
        // layer.
        boolean isThreeDeeLayer = lottieDrawable.y;

        boolean needsGroupSaveLayer = false;
        if (isThreeDeeLayer) {
            boolean hasDrawablesToWriteTo = false;
            int pathContentCount = 0;
            // Counts drawing children and stops at the second one, since two are enough to need
            // the layer.
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof DrawingContent) {
                    pathContentCount++;
                    if (pathContentCount >= 2) {
                        hasDrawablesToWriteTo = true;
                        break;
                    }
                }
            }
            // A layer is used only when at least two drawing children would each be blended at
            // partial alpha. Blending them one by one would darken the places where they overlap.
            // An opaque group or a group with a single child draws directly.
            if (hasDrawablesToWriteTo && parentAlpha != 255) {
                needsGroupSaveLayer = true;
            }
        }

        if (needsGroupSaveLayer) {
            bounds.set(0f, 0f, 0f, 0f);
            // The layer covers only the children's transformed bounds, and the paint carries the
            // group alpha.
            transformBounds(bounds, matrix, true);
            paint.setAlpha(parentAlpha);
            CanvasUtils.saveLayerCompat(canvas, paint, bounds);
        }

        // Apply parent alpha to the children via the saveLayer. If it is a 3D layer with more
        // than one drawing content, the parent alpha was applied in the saveLayer above.
        int childAlpha = needsGroupSaveLayer ? 255 : parentAlpha;

        // Children are drawn from last to first, so the first content ends up on top.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).drawWithMatrix(canvas, matrix, childAlpha);
            }
        }

        if (needsGroupSaveLayer) {
            // Balances the save layer opened above; without it the canvas save stack would stay
            // one level deeper for later drawing.
            canvas.restore();
        }
    }

    @Override
    public final String getName() {
        return name;
    }
}

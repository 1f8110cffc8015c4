/*
 * Holds one keyframe animation for each transform component of a layer: anchor point, position,
 * scale, rotation, skew, skew angle and three opacities. It combines their current values into a
 * single reusable Matrix. The constructor takes the stores of an AnimatableTransform's parts.
 * addAnimationsToLayer and addListener register them with a layer and a listener, and
 * applyValueCallback lets a caller override or create any component. getMatrix and
 * getMatrixAtProgress both reset and return the same Matrix object, so its contents change on the
 * next call of either.
 */
package app.support;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

/**
 * Animated transform of a layer, built from an {@link AnimatableTransform}.
 */
public final class LayerTransform {
	public final Matrix matrix = new Matrix();

	public BaseKeyframeAnimation<?, PointF> position;
	public BaseKeyframeAnimation<Float, Float> rotation;
	public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
	public BaseKeyframeAnimation<Integer, Integer> opacity;
	public BaseKeyframeAnimation<?, Float> startOpacity;
	public BaseKeyframeAnimation<?, Float> endOpacity;
	public BaseKeyframeAnimation<SizeF2, SizeF2> scale;

	public PointKeyframeAnimation skewAngle;
	public PointKeyframeAnimation skew;

	/**
	 * Reused by every getMatrix call to build the three skew matrices, so no matrices are
	 * allocated per call.
	 */
	public final Matrix skewMatrix;
	public final Matrix skewXMatrix;
	public final Matrix skewYMatrix;
	public final float[] skewValues;

	/**
	 * Creates the animations of each part of the given transform.
	 *
	 * @param animatableTransform The transform to animate.
	 */
	public LayerTransform(AnimatableTransform animatableTransform) {
		anchorPoint = animatableTransform.anchorPoint == null
				? null : animatableTransform.anchorPoint.getStore();
		position = animatableTransform.position == null
				? null : animatableTransform.position.getStore();
		scale = animatableTransform.scale == null
				? null : animatableTransform.scale.getStore();
		rotation = animatableTransform.rotation == null
				? null : animatableTransform.rotation.getStore();
		if (animatableTransform.skew == null) {
			skew = null;
		} else {
			skew = (PointKeyframeAnimation) animatableTransform.skew.getStore();
		}
		// The skew scratch matrices and value array always exist, as a skew animation may also be
		// added later by applyValueCallback.
		skewXMatrix = new Matrix();
		skewYMatrix = new Matrix();
		skewMatrix = new Matrix();
		skewValues = new float[9];
		skewAngle = animatableTransform.skewAngle == null
				? null : (PointKeyframeAnimation) animatableTransform.skewAngle.getStore();
		if (animatableTransform.opacity != null) {
			// Opacity comes from createPage rather than getStore, and it stays null by default
			// when absent.
			opacity = animatableTransform.opacity.createPage();
		}
		if (animatableTransform.startOpacity != null) {
			startOpacity = animatableTransform.startOpacity.getStore();
		} else {
			startOpacity = null;
		}
		if (animatableTransform.endOpacity != null) {
			endOpacity = animatableTransform.endOpacity.getStore();
		} else {
			endOpacity = null;
		}
	}

	/**
	 * Passes each of the nine animations, null or not, to the layer's g method in a fixed order:
	 * opacities, anchor point, position, scale, rotation, skew, then skew angle.
	 */
	public final void addAnimationsToLayer(com.airbnb.lottie.model.layer.a_2 layer) {
		layer.g(opacity);
		layer.g(startOpacity);
		layer.g(endOpacity);
		layer.g(anchorPoint);
		layer.g(position);
		layer.g(scale);
		layer.g(rotation);
		layer.g(skew);
		layer.g(skewAngle);
	}

	/**
	 * Adds the same listener to each component that is non-null at call time; components created
	 * later through applyValueCallback get nothing from an earlier call.
	 */
	public final void addListener(BaseKeyframeAnimation.AnimationListener listener) {
		if (opacity != null) {
			opacity.addUpdateListener(listener);
		}
		if (startOpacity != null) {
			startOpacity.addUpdateListener(listener);
		}
		if (endOpacity != null) {
			endOpacity.addUpdateListener(listener);
		}
		if (anchorPoint != null) {
			anchorPoint.addUpdateListener(listener);
		}
		if (position != null) {
			position.addUpdateListener(listener);
		}
		if (scale != null) {
			scale.addUpdateListener(listener);
		}
		if (rotation != null) {
			rotation.addUpdateListener(listener);
		}
		if (skew != null) {
			skew.addUpdateListener(listener);
		}
		if (skewAngle != null) {
			skewAngle.addUpdateListener(listener);
		}
	}

	/**
	 * Matches the property key by identity and returns true when a branch handles it. A missing
	 * component is created driven by the callback, starting from a new PointF, a new SizeF2, zero
	 * rotation, 100 opacity, or a single zero keyframe for skew. An existing component just
	 * receives the callback.
	 */
	public final boolean applyValueCallback(final ComputedValue valueCallback, Object obj) {
		if (obj == LottieProperty.TRANSFORM_ANCHOR_POINT) {
			if (anchorPoint == null) {
				anchorPoint = new StaticKeyframeAnimation(valueCallback, new PointF());
			} else {
				anchorPoint.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_POSITION) {
			if (position == null) {
				position = new StaticKeyframeAnimation(valueCallback, new PointF());
			} else {
				position.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitDimensionPath) {
			((SplitDimensionPath) position).xValueCallback = valueCallback;
		} else if (obj == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitDimensionPath) {
			((SplitDimensionPath) position).yValueCallback = valueCallback;
		} else if (obj == LottieProperty.TRANSFORM_SCALE) {
			if (scale == null) {
				scale = new StaticKeyframeAnimation(valueCallback, new SizeF2());
			} else {
				scale.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_ROTATION) {
			if (rotation == null) {
				rotation = new StaticKeyframeAnimation(valueCallback, 0f);
			} else {
				rotation.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_OPACITY) {
			if (opacity == null) {
				// The Integer opacity starts at 100, while start and end opacity use 100f to match
				// their Float type.
				opacity = new StaticKeyframeAnimation(valueCallback, 100);
			} else {
				opacity.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_START_OPACITY) {
			if (startOpacity == null) {
				startOpacity = new StaticKeyframeAnimation(valueCallback, 100f);
			} else {
				startOpacity.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_END_OPACITY) {
			if (endOpacity == null) {
				endOpacity = new StaticKeyframeAnimation(valueCallback, 100f);
			} else {
				endOpacity.setValueCallback(valueCallback);
			}
		} else if (obj == LottieProperty.TRANSFORM_SKEW) {
			if (skew == null) {
				skew = new PointKeyframeAnimation(Collections.singletonList(
						new Keyframe2<Float>(0f)));
			}
			// Skew and skew angle get the callback after creation as well, unlike the other
			// components, whose new static animations take it in their constructor.
			skew.setValueCallback(valueCallback);
		} else if (obj == LottieProperty.TRANSFORM_SKEW_ANGLE) {
			if (skewAngle == null) {
				skewAngle = new PointKeyframeAnimation(Collections.singletonList(
						new Keyframe2<Float>(0f)));
			}
			skewAngle.setValueCallback(valueCallback);
		} else {
			// Unknown keys fall through to false, and so do position X or Y when position is not a
			// SplitDimensionPath.
			return false;
		}
		return true;
	}

	public final Matrix getMatrix() {
		// Each step uses a pre-operation in the order translate, rotate, skew, scale, anchor. A
		// point is therefore mapped in reverse: shifted by minus the anchor, then scaled, skewed,
		// rotated and finally translated by position.
		matrix.reset();

		if (position != null) {
			PointF position = this.position.getValue();
			// A zero position is skipped because it would be an identity step; the same holds for
			// zero rotation, unit scale and a zero anchor below.
			if (position != null && (position.x != 0 || position.y != 0)) {
				matrix.preTranslate(position.x, position.y);
			}
		}

		if (rotation != null) {
			float rotationFloat;
			// A static animation gives the rotation through getValue; any other rotation is read
			// as a PointKeyframeAnimation's current value.
			if (rotation instanceof StaticKeyframeAnimation) {
				rotationFloat = rotation.getValue();
			} else {
				rotationFloat = ((PointKeyframeAnimation) rotation).getCurrentValue();
			}
			if (rotationFloat != 0f) {
				matrix.preRotate(rotationFloat);
			}
		}

		if (skew != null) {
			// With skew angle a, angle holds cos(90 - a) and aSin holds sin(90 - a). For a = 0
			// these are 0 and 1, the same values used when there is no skew angle animation.
			float angle = skewAngle == null
					? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getCurrentValue() + 90));
			float aSin = skewAngle == null
					? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getCurrentValue() + 90));
			// The shear factor is the tangent of the skew in degrees; for example, a skew of 45
			// gives a factor of 1.
			float tan = (float) Math.tan(Math.toRadians(skew.getCurrentValue()));
			// Reset all skew values to zero.
			for (int j = 0; j < 9; j++) {
				skewValues[j] = 0f;
			}

			// The first matrix is a rotation by the axis angle, laid out row by row for setValues
			// as [angle aSin 0; -aSin angle 0; 0 0 1].
			skewValues[0] = angle;
			skewValues[1] = aSin;
			skewValues[3] = -aSin;
			skewValues[4] = angle;
			skewValues[8] = 1;

			skewXMatrix.setValues(skewValues);

			// Reset all skew values to zero.
			for (int j = 0; j < 9; j++) {
				skewValues[j] = 0;
			}

			// The second matrix is a shear with tan in row 1, column 0, so y gains tan times x.
			skewValues[0] = 1;
			skewValues[3] = tan;
			skewValues[4] = 1;
			skewValues[8] = 1;

			skewYMatrix.setValues(skewValues);

			// Reset all skew values to zero.
			for (int j = 0; j < 9; j++) {
				skewValues[j] = 0;
			}

			// The third matrix is the inverse of the first, with the sine signs swapped.
			skewValues[0] = angle;
			skewValues[1] = -aSin;
			skewValues[3] = aSin;
			skewValues[4] = angle;
			skewValues[8] = 1;

			skewMatrix.setValues(skewValues);

			// The result is skewMatrix = inverse rotation * shear * rotation, so points are
			// rotated onto the skew axis, sheared, then rotated back.
			skewYMatrix.preConcat(skewXMatrix);
			skewMatrix.preConcat(skewYMatrix);
			matrix.preConcat(skewMatrix);
		}

		if (scale != null) {
			SizeF2 scale = this.scale.getValue();
			// A scale of exactly 1 on both axes is skipped.
			if (scale.width != 1 || scale.height != 1) {
				matrix.preScale(scale.width, scale.height);
			}
		}

		if (anchorPoint != null) {
			PointF anchorPoint = this.anchorPoint.getValue();
			// Subtracting the anchor moves the anchor point to the origin before scaling, skewing
			// and rotation.
			if (anchorPoint.x != 0 || anchorPoint.y != 0) {
				matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
			}
		}

		return matrix;
	}

	/**
	 * Returns the matrix scaled by {@code progress}, using only position, scale and rotation.
	 */
	public final Matrix getMatrixAtProgress(float progress) {
		// Position is multiplied by progress, scale is raised to the power of progress, and
		// rotation is multiplied by it. Progress 0 therefore yields identity and 1 the full
		// values; for example, scale 4 at progress 0.5 gives 2.
		PointF position = this.position == null ? null : this.position.getValue();
		SizeF2 scale = this.scale == null ? null : this.scale.getValue();
		matrix.reset();
		if (position != null) {
			matrix.preTranslate(position.x * progress, position.y * progress);
		}
		if (scale != null) {
			this.matrix.preScale(
					(float) Math.pow(scale.width, progress),
					(float) Math.pow(scale.height, progress));
		}
		if (rotation != null) {
			float rotation = this.rotation.getValue();
			PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
			// Rotation pivots around the anchor point, or around the origin when there is none;
			// skew and the anchor shift are not applied here.
			this.matrix.preRotate(rotation * progress, anchorPoint == null ? 0 : anchorPoint.x,
					anchorPoint == null ? 0 : anchorPoint.y);
		}
		return this.matrix;
	}
}

/*
 * Shows a loaded image in three stacked layers: layer 0 holds the placeholder or a blank, layer 1
 * the loading blank or loaded bitmap, and layer 2 the error drawable or a blank. A pending request
 * is sent on the first draw, once the canvas size can fill in missing resize dimensions. Results
 * arrive through ImageTarget, which calls setImage and then updateLayers. draw then fades the
 * result in over about 200 ms. For animated sources it drives FrameAnimator, which decodes frames
 * on the bitmap executor and invalidates through the main handler.
 */
package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.koushikdutta.ion.ResponseServedFrom;

import java.lang.ref.WeakReference;

public final class CrossFadeImageDrawable extends LayerDrawable {
	public static final int DEFAULT_INDEX = 0;

	public static final double LN2 = Math.log(2.0);

	/**
	 * Upper bound of the fade-in alpha and the paint's resting alpha, kept in step by setAlpha.
	 */
	public int alpha = 255;

	/**
	 * When true, draw ramps alpha up from 0 after the image arrives; otherwise it draws at alpha
	 * at once.
	 */
	public boolean animating;

	/**
	 * When true, an animated source whose status is -1 is restarted before the next decode.
	 */
	public boolean autoAnimate;

	public BitmapFactory2 bitmapFactory;

	public ImageTarget callbackTarget;

	public Drawable errorDrawable;
	/**
	 * The three blank default layers are kept so updateLayers can put them back after a real
	 * drawable was shown.
	 */
	public final Drawable errorLayer;
	public int errorResId;

	public final Drawable emptyLayer;

	public int fixedWidth;
	public int fixedHeight;

	public FrameAnimator frameAnimator;
	/**
	 * Request still to be sent; draw sends it once and then clears it.
	 */
	public ImageRequest request;
	public Resources resources;

	public final Drawable loadingLayer;

	public BitmapDrawable loadedDrawable;

	public CacheEntry image;

	public LoadCallback<CacheEntry> invalidateCallback = new LoadCallback<CacheEntry>() {

		@Override
		public void onLoad(CacheEntry image, Exception e) {
			CrossFadeImageDrawable.this.invalidateSelf();
		}
	};

	/**
	 * Notified after each delivered image has been set and the layers updated.
	 */
	public LoadCallback<CrossFadeImageDrawable> listener;
	public ImageLoader loader;
	public Paint paint;
	public Drawable placeholderDrawable;
	public int placeholderResId;

	public int pendingWidth;
	public int pendingHeight;

	/**
	 * Receives load results through a weak reference, so a pending load does not keep the drawable
	 * alive. It registers itself in a loader's pendingBitmaps under the current key.
	 */
	public static final class ImageTarget implements LoadCallback<CacheEntry> {
		public ImageLoader loader;
		public String key;
		public WeakReference<CrossFadeImageDrawable> target;

		public ImageTarget(CrossFadeImageDrawable target) {
			this.target = new WeakReference(target);
		}

		@Override
		public void onLoad(CacheEntry result, Exception e) {
            CrossFadeImageDrawable drawable = this.target.get();
            if(drawable == null)
            	return;
	        ResponseServedFrom resp = result.servedFrom;
            drawable.setImage(result);
            drawable.updateLayers();
            LoadCallback cb = drawable.listener;
            if ( cb != null)
                cb.onLoad(drawable, e);
        }

		public void rebind(ImageLoader loader, String key) {
			// Rebinding to the same key and loader is a no-op, so repeated draws don't churn
			// registrations.
			if (TextUtils.equals(this.key, key) && this.loader == loader) {
				return;
			}
			ImageLoader oldLoader = this.loader;
			String oldKey = this.key;
			this.loader = loader;
			this.key = key;
            if(loader!=null)
	            loader.pendingBitmaps.addItem(this, key);
            // The old loader is dereferenced whenever an old key was set, so a key must only be
            // bound together with a loader.
            if(oldKey!=null) {
	            Object obj;
	            // When removeItem reports true, any ForwardingRequest or TrackedRequest tagged
	            // under the old key is removed from pendingBitmaps. A ForwardingRequest is
	            // followed one step to its own key first.
	            if(oldLoader.pendingBitmaps.removeItem(this, oldKey)) {
		            obj = oldLoader.pendingBitmaps.getTag(oldKey);
		            if (obj instanceof ForwardingRequest) {
		            	BaseRequest trackedRequest = (ForwardingRequest) obj;
		            	oldLoader.pendingBitmaps.remove(trackedRequest.key);
		            	if (oldLoader.pendingBitmaps.removeItem(trackedRequest, trackedRequest.key))
		                    obj = oldLoader.pendingBitmaps.getTag(trackedRequest.key);
		            }
		            if (obj instanceof TrackedRequest) {
		                BaseRequest trackedRequest = (TrackedRequest) obj;
		                oldLoader.pendingBitmaps.remove(trackedRequest.key);
		            }
	            }
	            // Removing before posting leaves exactly one processRunnable queued, so the old
	            // loader re-runs its queue once.
	            Handler handler = ImageLoader.mainHandler;
	            handler.removeCallbacks(oldLoader.processRunnable);
	            handler.post(oldLoader.processRunnable);
	        }
        }
	}

	/**
	 * Steps an animated source frame by frame. Decodes run on the bitmap executor, and each one
	 * posts invalidateTask so draw picks up the new frame.
	 */
	public final class FrameAnimator {
		public FrameInfo frameInfo;
		public boolean decodePending;
		/**
		 * Once set, scheduleDecode starts no further decodes, so the animation stays on its last
		 * frame.
		 */
		public Exception loadError;
		/**
		 * Wall-clock ms when the next frame is due; 0 means the animation has not started.
		 */
		public long nextFrameTime;
		public ImageSource request;

		public Runnable decodeTask = new Runnable() {
			@Override
			public void run() {
				try {
					FrameAnimator.this.request.decodeNextFrame();
				} catch (OutOfMemoryError e) {
					FrameAnimator.this.loadError = new Exception(e);
				} catch (Exception e2) {
					FrameAnimator.this.loadError = e2;
				}
				// Posts even after a failure, so decodePending is always cleared on the main
				// thread.
				ImageLoader.mainHandler.post(FrameAnimator.this.invalidateTask);
			}
		};

		public Runnable invalidateTask = new Runnable() {
			@Override
			public void run() {
				FrameAnimator.this.decodePending = false;
				CrossFadeImageDrawable.this.invalidateSelf();
			}
		};

		public FrameAnimator(CacheEntry image) {
            ImageSource source = image.animatedSource.copy();
            this.request = source;
            this.frameInfo = source.currentFrame;
        }

		/**
		 * Frame delay in ms, falling back to 100 when there is no frame yet or its delay is 0.
		 */
		public final long getFrameDuration() {
            FrameInfo frameInfo = this.frameInfo;
            return frameInfo == null ? 100 : frameInfo.delay != 0 ? frameInfo.delay : 100;
        }

		public final synchronized void scheduleDecode() {
            if (this.decodePending || this.loadError != null) {
                return;
            }
            if (this.request.status == -1) {
	            if(CrossFadeImageDrawable.this.autoAnimate)
		            this.request.restart();
            }
            this.decodePending = true;
            ImageLoader.bitmapExecutor.execute(this.decodeTask);
        }
	}

	public CrossFadeImageDrawable(Resources res) {
		super(new Drawable[]{new BitmapDrawable((Bitmap) null), new BitmapDrawable((Bitmap) null), new BitmapDrawable((Bitmap) null)});
		setId(0, DEFAULT_INDEX);
		setId(1, 1);
		setId(2, 2);
		this.emptyLayer = getDrawable(DEFAULT_INDEX);
		this.loadingLayer = getDrawable(1);
		this.errorLayer = getDrawable(2);
		this.resources = res;
		this.paint = new Paint(6);
		this.callbackTarget = new ImageTarget(this);
	}

	/**
	 * Setting the same entry does nothing. Otherwise the target is unbound first so a
	 * still-pending load cannot replace the new entry, and per-image state is reset for
	 * rebuilding.
	 */
	public void setImage(CacheEntry result) {
        if (this.image == result) {
            return;
        }
        this.callbackTarget.rebind(null, null);
        this.request = null;
        this.image = result;
        this.frameAnimator = null;
        this.loadedDrawable = null;
        invalidateSelf();
        if (result == null) {
            return;
        }
        if (result.animatedSource != null) {
            this.frameAnimator = new FrameAnimator(result);
        }
    }

    /**
     * Loaded from errorResId on first use and cached; a resId of 0 yields null.
     * getPlaceholderDrawable works the same way.
     */
    public Drawable getErrorDrawable() {
        if (this.errorDrawable != null) {
            return this.errorDrawable;
        }
        if (this.errorResId == 0) {
            return null;
        }
        this.errorDrawable = this.resources.getDrawable(this.errorResId);
        return this.errorDrawable;
    }

    public Drawable getPlaceholderDrawable() {
        if (this.placeholderDrawable != null) {
            return this.placeholderDrawable;
        }
        if (this.placeholderResId == 0) {
            return null;
        }
        this.placeholderDrawable = this.resources.getDrawable(this.placeholderResId);
        return this.placeholderDrawable;
    }

    /**
     * An entry with neither a bitmap nor an animated source counts as failed and shows the error
     * drawable. An animated entry leaves layer 1 blank, because draw paints its frames directly.
     */
    public void updateLayers() {
        getPlaceholderDrawable();
        if (this.placeholderDrawable == null) {
            setDrawableByLayerId(DEFAULT_INDEX, this.emptyLayer);
        } else {
            setDrawableByLayerId(DEFAULT_INDEX, this.placeholderDrawable);
        }
        if (this.image == null) {
            setDrawableByLayerId(1, this.loadingLayer);
            setDrawableByLayerId(2, this.errorLayer);
        } else if (this.image.bitmap == null && this.image.animatedSource == null) {
            setDrawableByLayerId(1, this.loadingLayer);
            getErrorDrawable();
            if (this.errorDrawable == null) {
                setDrawableByLayerId(2, this.errorLayer);
            } else {
                setDrawableByLayerId(2, this.errorDrawable);
            }
        } else {
	        CacheEntry image = this.image;
	        if (image.animatedSource == null) {
                Bitmap bitmap = image.bitmap;
                // the bitmap layer is created lazily once per image
                if (this.loadedDrawable == null && bitmap != null) {
                    this.loadedDrawable = new BitmapDrawable(this.resources, bitmap);
                }
                setDrawableByLayerId(1, this.loadedDrawable);
            } 
            else {
            	setDrawableByLayerId(1, this.loadingLayer);
            }
            setDrawableByLayerId(2, this.errorLayer);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.image == null) {
        	super.draw(canvas);
            if (this.request != null) {
                // Fills only resize dimensions left at 0 and skips a canvas side of 1. Example: a
                // 300x1 canvas sets resizeWidth to 300, leaves resizeHeight at 0, and the key is
                // rebuilt from those values.
                if (this.request.resizeWidth == 0 && this.request.resizeHeight == 0) {
                	if (canvas.getWidth() != 1) {
                        this.request.resizeWidth = canvas.getWidth();
                    }
                    if (canvas.getHeight() != 1) {
                        this.request.resizeHeight = canvas.getHeight();
                    }
                    ImageRequest imageRequest = this.request;
                    String buildResizeKey = ImageRequestBase.buildResizeKey(imageRequest.builder, imageRequest.resizeWidth, imageRequest.resizeHeight,  imageRequest.scaleMode);
                    imageRequest = this.request;
                    imageRequest.bitmapKey = buildResizeKey;
                    imageRequest.key = buildResizeKey;
                    // A cache hit under the resized key is delivered at once, as ImageTarget would
                    // deliver it, with a null error.
                    CacheEntry result = this.loader.bitmapCache.get(this.request.bitmapKey);
                    if (result != null) {
                        this.request = null;
                        CrossFadeImageDrawable drawable = (CrossFadeImageDrawable) this.callbackTarget.target.get();
                    	if (drawable != null) {
		                    drawable.setImage(result);
		                    drawable.updateLayers();
		                    LoadCallback cb = drawable.listener;
		                    if (cb != null) 
		                        cb.onLoad(drawable, null);
		                }
                    	return; 	
                    }
                }
                // On a miss, the target is bound to the key before sending, so the result finds
                // this drawable.
                this.callbackTarget.rebind(this.loader, this.request.bitmapKey);
                if (ImageRequest.shouldDefer(this.loader)) {
                    ImageRequest deferred = this.request;
                    new TrackedRequest(deferred.builder.loader, deferred.key, deferred);
                    ImageLoader deferredLoader = deferred.builder.loader;
                } else {
                    this.request.execute();
                }
                this.request = null;
            }
            return;
        }
        CacheEntry image = this.image;
        // The fade clock starts on the first draw after the entry arrives.
        if ((image == null ? 0 : image.loadTime) == 0) {
            image = this.image;
            image.loadTime = SystemClock.uptimeMillis();
        }
        // Elapsed ms times 256 over 200, capped at alpha. Example: 100 ms gives 128, and 200 ms
        // gives 256, which is capped to 255.
        long alpha = this.animating ? Math.min((((SystemClock.uptimeMillis() - (image == null ? 0 : image.loadTime)) << 8) / 200), (long) this.alpha) : (long) this.alpha;
        // Once fully faded, the placeholder is swapped for the blank layer; until then each draw
        // invalidates to keep fading.
        if (alpha == ((long) this.alpha)) {
            if (this.placeholderDrawable != null) {
                this.placeholderDrawable = null;
                setDrawableByLayerId(DEFAULT_INDEX, this.emptyLayer);
            }
        } else {
            invalidateSelf();
        }
        image = this.image;
        if ((image == null ? null : image.animatedSource) != null) {
            super.draw(canvas);
            FrameAnimator animator = this.frameAnimator;
            int i = 0;
            long currentTimeMillis = System.currentTimeMillis();
            if (animator.nextFrameTime == 0) {
                animator.nextFrameTime = animator.getFrameDuration() + currentTimeMillis;
                animator.scheduleDecode();
            }
            if (currentTimeMillis >= animator.nextFrameTime) {
                // Advances only once a new frame has been decoded. If the frame is more than one
                // duration late, the schedule resyncs to now; otherwise it steps by one duration.
                // Example: due at 1000 with duration 100, a draw at 1050 gives 1100 and one at
                // 1250 gives 1350.
                if (animator.request.currentFrame != animator.frameInfo) {
                    animator.frameInfo = animator.request.currentFrame;
                    if (currentTimeMillis > animator.getFrameDuration() + animator.nextFrameTime) {
                        animator.nextFrameTime = currentTimeMillis + animator.getFrameDuration();
                    } else {
                        animator.nextFrameTime += animator.getFrameDuration();
                    }
                }
                animator.scheduleDecode();
            }
            if (animator.frameInfo != null) {
                i = 1;
            }
            if (i != 0) {
                // The frame is drawn over the layers at the fade alpha, then the paint alpha is
                // restored; invalidating keeps the animation running.
                this.paint.setAlpha((int) alpha);
                canvas.drawBitmap(animator.frameInfo.image, null, getBounds(), this.paint);
                this.paint.setAlpha(this.alpha);
                invalidateSelf();
            }
            return;
        }
        image = this.image;
        if ((image == null ? null : image.bitmap) != null) {
            if (this.loadedDrawable != null) {
                this.loadedDrawable.setAlpha((int) alpha);
            }
        } else if (this.errorDrawable != null) {
            this.errorDrawable.setAlpha((int) alpha);
        }
        super.draw(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        // Takes the first available of: the bitmap scaled to display density, the animated
        // source's height, a positive fixedHeight, the error drawable when an entry exists, and
        // the placeholder; otherwise -1. Width follows the same order.
        if (this.image != null) {
            CacheEntry result = this.image;
            if ((result == null ? null : result.bitmap) != null) {
                result = this.image;
                return (result == null ? null : result.bitmap).getScaledHeight(this.resources.getDisplayMetrics().densityDpi);
            }
        }
        if (this.frameAnimator != null) {
            return this.frameAnimator.request.height;
        }
        if (this.fixedHeight > 0) {
            return this.fixedHeight;
        }
        if (this.image != null) {
            Drawable drawable = getErrorDrawable();
            if (drawable != null) {
                return drawable.getIntrinsicHeight();
            }
        }
        Drawable drawable2 = getPlaceholderDrawable();
        if (drawable2 != null) {
            return drawable2.getIntrinsicHeight();
        }
        return -1;
    }

    @Override
    public int getIntrinsicWidth() {
        if (this.image != null) {
            CacheEntry result = this.image;
            if ((result == null ? null : result.bitmap) != null) {
                result = this.image;
                return (result == null ? null : result.bitmap).getScaledWidth(this.resources.getDisplayMetrics().densityDpi);
            }
        }
        if (this.frameAnimator != null) {
            return this.frameAnimator.request.width;
        }
        if (this.fixedWidth > 0) {
            return this.fixedWidth;
        }
        if (this.image != null) {
            Drawable drawable = getErrorDrawable();
            if (drawable != null) {
                return drawable.getIntrinsicWidth();
            }
        }
        Drawable drawable2 = getPlaceholderDrawable();
        if (drawable2 != null) {
            return drawable2.getIntrinsicWidth();
        }
        return -1;
    }

    @Override
    public int getOpacity() {
        // Returns the layers' opacity only for a bitmap without alpha drawn at full paint alpha;
        // otherwise -3, PixelFormat.TRANSLUCENT.
        if (this.image != null) {
            Bitmap bitmap = this.image.bitmap;
            if (bitmap != null && !bitmap.hasAlpha() && this.paint.getAlpha() >= 255) {
                return super.getOpacity();
            }
        }
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        this.alpha = alpha;
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Applied to the paint too, because animated frames are drawn outside the layers.
        super.setColorFilter(cf);
        this.paint.setColorFilter(cf);
    }
}

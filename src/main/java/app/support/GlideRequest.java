/*
 * Narrows the return type of a Glide request builder so chained calls keep yielding GlideRequest.
 * Most overrides call the superclass method and cast its result. These casts hold as long as those
 * methods return this object or one of the same runtime class. A few setters skip the superclass,
 * write its fields directly and return this. clone and f_3 both go through M_2.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public final class GlideRequest<TranscodeType> extends GlideRequestBuilder {
    /**
     * Passes every argument straight to the superclass and adds no state of its own.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions o) {
        // a is routed to L_2 instead of a superclass a, so both names share one implementation.
        return (GlideRequest) super.L_2(o);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Goes through M_2 rather than Object.clone, so it returns whatever M_2 produces, cast to
        // this type.
        return (GlideRequest) super.M_2();
    }

    @Override
    public final BaseRequestOptions d() {
        return (GlideRequest) super.d();
    }

    @Override
    public final BaseRequestOptions e() {
        return (GlideRequest) super.e();
    }

    @Override
    public final BaseRequestOptions f_3() {
        return (GlideRequest) super.M_2();
    }

    @Override
    public final BaseRequestOptions g(Class decodeClass) {
        return (GlideRequest) super.g(decodeClass);
    }

    @Override
    public final BaseRequestOptions h(CacheStrategy strategy) {
        return (GlideRequest) super.h(strategy);
    }

    @Override
    public final BaseRequestOptions i(DownsampleStrategy strategy) {
        return (GlideRequest) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions j(Bitmap.CompressFormat formatType) {
        return (GlideRequest) super.j(formatType);
    }

    @Override
    public final BaseRequestOptions k(int page) {
        return (GlideRequest) super.k(page);
    }

    @Override
    public final BaseRequestOptions l(ColorDrawable defaultDrawable) {
        return (GlideRequest) super.l(defaultDrawable);
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final BaseRequestOptions q() {
        return (GlideRequest) super.q();
    }

    @Override
    public final BaseRequestOptions r() {
        return (GlideRequest) super.r();
    }

    @Override
    public final BaseRequestOptions s() {
        return (GlideRequest) super.s();
    }

    @Override
    public final BaseRequestOptions u(int width, int height) {
        return (GlideRequest) super.u(width, height);
    }

    @Override
    public final BaseRequestOptions v(int size) {
        return (GlideRequest) super.v(size);
    }

    @Override
    public final BaseRequestOptions w(ColorDrawable errorDrawable) {
        return (GlideRequest) super.w(errorDrawable);
    }

    @Override
    public final BaseRequestOptions x(Priority priority) {
        return (GlideRequest) super.x(priority);
    }

    @Override
    public final BaseRequestOptions E(ImageTransform transform) {
        // Calls F with true as its second argument instead of calling the superclass E. The result
        // is cast like the others.
        return (GlideRequest) F(transform, true);
    }

    @Override
    public final BaseRequestOptions A(OptionKey option, Object value) {
        return (GlideRequest) super.A(option, value);
    }

    @Override
    public final BaseRequestOptions B(CacheKey signature) {
        return (GlideRequest) super.B(signature);
    }

    @Override
    public final BaseRequestOptions C(float sizeMultiplier) {
        return (GlideRequest) super.C(sizeMultiplier);
    }

    @Override
    public final BaseRequestOptions D() {
        return (GlideRequest) super.D();
    }

    @Override
    public final GlideRequestBuilder R(ModelSource url) {
        // Stores the argument in field L and sets O without calling the superclass, then returns
        // this. T, U and W below follow the same pattern for their argument types; S and V instead
        // delegate to the superclass.
        L = url;
        O = true;
        return this;
    }

    @Override
    public final GlideRequestBuilder S(Bitmap bitmap) {
        return (GlideRequest) super.S(bitmap);
    }

    @Override
    public final GlideRequestBuilder T(Uri uri) {
        L = uri;
        O = true;
        return this;
    }

    @Override
    public final GlideRequestBuilder U(File file) {
        L = file;
        O = true;
        return this;
    }

    @Override
    public final GlideRequestBuilder V(Integer resourceId) {
        return (GlideRequest) super.V(resourceId);
    }

    @Override
    public final GlideRequestBuilder W(String model) {
        L = model;
        O = true;
        return this;
    }

    @Override
    public final GlideRequestBuilder Z(ConfigBase config) {
        // Only K is assigned here; O keeps its previous value.
        K = config;
        return this;
    }

    @Override
    public final BaseRequestOptions I(ImageTransform[] transformations) {
        return (GlideRequest) super.I(transformations);
    }

    @Override
    public final BaseRequestOptions J() {
        return (GlideRequest) super.J();
    }

    @Override
    public final GlideRequestBuilder K(RequestListener listener) {
        // The superclass result is discarded and this is returned, so no cast is needed.
        super.K(listener);
        return this;
    }

    @Override
    public final GlideRequestBuilder L_2(BaseRequestOptions options) {
        return (GlideRequest) super.L_2(options);
    }

    @Override
    public final GlideRequestBuilder M_2() {
        return (GlideRequest) super.M_2();
    }

    @Override
    public final GlideRequestBuilder Q(RequestListener listener) {
        return (GlideRequest) super.Q(listener);
    }

    @Override
    public final GlideRequestBuilder Y() {
        // Works like K above: the superclass call runs for its effect on this builder, then this
        // is returned.
        super.Y();
        return this;
    }
}

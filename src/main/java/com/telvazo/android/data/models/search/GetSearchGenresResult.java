/*
 * Result of a search-genres request, as one of three subclasses. Success carries a GenresModel,
 * Failed carries a list of error entries and an optional throwable, and Empty stands for no
 * result. Success and Failed compare by value through their equals and hashCode overrides.
 */
package com.telvazo.android.data.models.search;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.support.Intrinsics;

import androidx.annotation.Keep;

import com.telvazo.android.data.models.network.Errors;

import java.util.List;

@Keep
public abstract class GetSearchGenresResult {

    private GetSearchGenresResult() {
    }

    /**
     * Subclasses pass null here; the marker argument is never read.
     */
    public GetSearchGenresResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Empty extends GetSearchGenresResult {
        /**
         * Empty keeps Object's equals, so an instance made with new Empty() is not equal to
         * INSTANCE. Compare against INSTANCE only when that instance is used throughout.
         */
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }


    public static final class Failed extends GetSearchGenresResult {

        public final List<Errors> errors;

        public final Throwable throwable;

        /**
         * The errors list must be non-null, while exc may be null; equals and hashCode both allow
         * a null throwable.
         */
        public Failed(Exception exc, List<Errors> errors) {
            super(null);
            Intrinsics.checkNotNullParameter(errors, "error");
            this.errors = errors;
            this.throwable = exc;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            Failed failed = (Failed) obj;
            // Two Failed results are equal when their error lists are equal and their throwables
            // are equal or both null.
            if (!Intrinsics.areEqual(this.errors, failed.errors)) {
                return false;
            }
            return Intrinsics.areEqual(this.throwable, failed.throwable);
        }

        @Override
        public final int hashCode() {
            // The hash is 31 times the errors hash plus the throwable hash, with 0 for a null
            // throwable. For example, hashes of 2 and 5 give 67.
            int hashCode = this.errors.hashCode() * 31;
            Throwable th = this.throwable;
            return hashCode + (th == null ? 0 : th.hashCode());
        }

        @Override
        public final String toString() {
            return "Failed(error=" + this.errors + ", throwable=" + this.throwable + ')';
        }
    }


    public static final class Success extends GetSearchGenresResult {

        public final GenresModel data;

        public Success(GenresModel genresModel) {
            super(null);
            Intrinsics.checkNotNullParameter(genresModel, "data");
            this.data = genresModel;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two Success results are equal when their GenresModel values are equal.
            return (obj instanceof Success) && Intrinsics.areEqual(this.data, ((Success) obj).data);
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(data=" + this.data + ')';
        }
    }
}

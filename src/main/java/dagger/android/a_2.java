package dagger.android;

import app.support.AppComponent;
import app.support.AppModule;
import app.support.NetworkModule;
import app.support.EventSink;
import app.support.Named3;

import android.app.Application;

import com.telvazo.android.GoPlay;
import com.telvazo.android.auth.di.AuthModule;

import dagger.internal.Preconditions;

public interface a_2<T> {
   void inject(T instance);

   @Deprecated
   public abstract static class a_3<T> implements b<T> {
      @Override
      public final a_2<T> create(T instance) {
         // Works only when this is an AppComponent.Builder and instance is a GoPlay; otherwise the
         // casts throw ClassCastException.
         AppComponent.Builder builder = (AppComponent.Builder)this;
         GoPlay app = (GoPlay)instance;
         builder.goPlay = app;
         // The event sink, named value, application and flag must be set on the builder before
         // create.
         Preconditions.checkBuilderRequirement(builder.eventSink, EventSink.class);
         Preconditions.checkBuilderRequirement(builder.named, Named3.class);
         Preconditions.checkBuilderRequirement(builder.application, Application.class);
         Preconditions.checkBuilderRequirement(builder.flag, Boolean.class);
         // The app module is optional and defaults to a new AppModule.
         if (builder.appModule == null) {
            builder.appModule = new AppModule();
         }

         // The placeholder and auth module are always new instances for each component.
         return (a_2) new AppComponent(builder.appModule, new NetworkModule(), new AuthModule(), builder.goPlay, builder.eventSink, builder.named, builder.application, builder.flag);
      }
   }

   public interface b<T> {
      a_2<T> create(T instance);
   }
}

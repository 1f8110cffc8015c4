/*
 * Contract for fetching data of type T. fetchData takes a Glide Priority and reports the result to
 * a DataCallback through either onDataReady or onLoadFailed.
 */
package app.support;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface SourceFetcher<T> {

  void cancel();

  Class<T> getDataClass();

  DataSource getDataSource();

  void fetchData(Priority priority, SourceFetcher.DataCallback<? super T> dataCallback);

  void loadData();

  public interface DataCallback<T> {

    void onDataReady(T data);

    void onLoadFailed(Exception e);
  }
}

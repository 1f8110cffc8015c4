package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.main.container.Container;

/**
 * Room DAO of the container table (implemented by ContainerDaoImpl).
 */
public abstract class ContainerDao {
    public abstract void insertContainer(Container container);

    public abstract LiveData findByFeedType(String feedType);
}

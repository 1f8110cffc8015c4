package app.support;

import com.brightcove.player.event.EventEmitterImpl;
import com.telvazo.android.data.repo.mission.MissionRepository;

import javax.inject.Provider;

/**
 * The id selects what get builds. 0 gives a new EventEmitterImpl on every call. Any other id gives
 * a MissionViewModel over the repository from the provider in source. source must match the id's
 * expected type.
 */
public final class ModuleProvider2 implements Provider {
    public final int id;
    public final Object source;

    public ModuleProvider2(Object obj, int id) {
        this.id = id;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                ((AppModule) this.source).getClass();
                return new EventEmitterImpl();
            }
            default:
                return new MissionViewModel((MissionRepository) ((Provider) this.source).get());
        }
    }
}

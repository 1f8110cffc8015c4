/*
 * Each get call builds a new repository from the value the wrapped provider returns, so no
 * instance is shared between calls.
 */
package app.support;

import com.telvazo.android.data.repo.follow.FollowPerformerAPIService;
import com.telvazo.android.data.repo.follow.ListFollowingRepo;
import com.telvazo.android.data.repo.recommendationperformer.RecommendationPerformerRepo;
import com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a repository chosen by kind: 0 gives a ListFollowingRepo over a Retrofit service, any
 * other value gives a RecommendationPerformerRepo.
 */
public final class RepoFactory implements Provider {
    public final int kind;

    public final Object owner;

    /**
     * For kind 0 this provider must yield a Retrofit instance, and for any other kind a
     * RecommendationPerformerService; a value of another type fails the cast with a
     * ClassCastException.
     */
    public final Provider provider;

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                Retrofit retrofit = (Retrofit) this.provider.get();
                return new ListFollowingRepo(retrofit.create(FollowPerformerAPIService.class));
            }
            default: {
                RecommendationPerformerService service = (RecommendationPerformerService) this.provider.get();
                return new RecommendationPerformerRepo(service);
            }
        }
    }

    /**
     * The arguments come in the order owner, provider, kind. For example, kind 5 takes the default
     * branch and builds a RecommendationPerformerRepo.
     */
    public RepoFactory(Object owner, Provider provider, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.provider = provider;
    }
}

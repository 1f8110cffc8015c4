/*
 * Factory given to Glide's request manager retriever so that it builds GlideRequests instances. It
 * passes the Glide instance, lifecycle, tree node and context straight through.
 */
package app.support;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideLoaderFactory implements RequestManagerRetriever.RequestManagerFactory
{
    @Override
    public final RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}

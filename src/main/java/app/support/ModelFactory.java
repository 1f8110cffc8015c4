/*
 * Stores two values, and resolve builds a QueryResultIterable over the given QueryBuilder from
 * them; because resolve casts both values, it works only on instances made with the
 * source-and-mapper constructor.
 */
package app.support;

public final class ModelFactory implements ValueResolver
{

    public final Object first, second;

    @Override
    public final Object resolve(QueryBuilder queryBuilder)
    {
        return new QueryResultIterable<>((io.requery.sql.l)first, queryBuilder, (ResultMapper)second);
    }

    public ModelFactory(io.requery.sql.b.a_2 source, ResultMapper resultMapper)
    {
        first = source;
        second = resultMapper;
    }

    public ModelFactory(String str, String str1)
    {
        first = str;
        second = str1;
    }
}

/*
 * Writes a paging clause for requery queries in OFFSET … FETCH form. It reads the limit and offset
 * from an OffsetRange and chooses the singular or plural row keyword.
 */
package app.support;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

public class PagingClauseWriter extends BaseClauseWriter {
    @Override
    public final void write(SqlWriter writer, Object value) {
        writeLimit(writer, (OffsetRange)value);
    }

    @Override
    public final void writeLimit(SqlWriter writer,OffsetRange value) {
        QueryBuilder builder = ((QueryContext)writer).builder;
        Integer limit = value.getLimit();
        // A null, zero or negative limit writes nothing, so the query stays unpaged even when an
        // offset is set.
        if(limit != null && limit > 0) {
            writeOffsetFetch(builder,limit,value.getOffset());
        }
    }
    /**
     * Example: offset 20 and limit 10 give OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY, while no offset
     * and limit 1 give FETCH FIRST 1 ROW ONLY. An offset of 0 or 1 takes ROW, because only values
     * above 1 take ROWS.
     */
    public void writeOffsetFetch(QueryBuilder builder,Integer limit,Integer offset) {
        if(offset != null) {
            builder.keyword(Keyword.OFFSET);
            builder.append(offset,true);
            builder.keyword(offset > 1 ? Keyword.ROWS:Keyword.ROW);
            builder.keyword(Keyword.FETCH,Keyword.NEXT);
            builder.append(limit,true);
            builder.keyword(limit > 1 ? Keyword.ROWS:Keyword.ROW);
            builder.keyword(Keyword.ONLY);
        } else {
            builder.keyword(Keyword.FETCH,Keyword.FIRST);
            builder.append(limit,true);
            builder.keyword(limit > 1 ? Keyword.ROWS:Keyword.ROW);
            builder.keyword(Keyword.ONLY);
        }
    }
}

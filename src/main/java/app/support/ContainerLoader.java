/*
 * Reads one Container out of a Room query. call opens a cursor on the DAO's database, maps only
 * the first row, and returns null when the result has no rows. Plain text columns are copied over;
 * the anchor, md, badgeList and four list columns hold JSON. These are decoded with the Gson
 * instances of the DAO's converters, except badgeList, which uses a new Gson. The four list
 * columns together make up the nested Data object, which stays null when all four are SQL NULL.
 * The cursor is closed in a finally block, and the query is released only when the loader is
 * finalized.
 */
package app.support;

import android.database.Cursor;

import com.google.gson.Gson;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.main.container.md.Md;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

/**
 * Each call runs the query again and builds a fresh Container from the result.
 */
public final class ContainerLoader implements Callable {
    /**
     * Every call reads this query and only finalize releases it, so it must stay usable for as
     * long as the loader lives.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * Provides both the database the cursor is opened on and the Gson converters for the JSON
     * columns.
     */
    public final ContainerDaoImpl database;

    /**
     * Hands the query back through release when the loader is collected; call must not run after
     * that.
     */
    @Override
    public final void finalize() {
        query.release();
    }


    /**
     * Any exception from a column lookup, a Gson parse or a check still passes through the finally
     * block, so the cursor is closed and nothing is returned.
     */
    @Override
    public final Object call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor, and the null means no
        // cancellation signal is passed.
        Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);

        Container container;
        try {
            // Every index is looked up by column name before the row is read; a name missing from
            // the result throws rather than giving -1.
            final int _cursorIndexOfParentId =
                androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAnchor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
            final int _cursorIndexOfLayout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
            final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "md");
            final int _cursorIndexOfBadgeList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "badgeList");
            final int _cursorIndexOfFeedType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedType");
            final int _cursorIndexOfContainerList =
                androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "containerList");
            final int _cursorIndexOfAssetList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "assetList");
            final int _cursorIndexOfHotLinkItems =
                androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hotlinkItems");
            final int _cursorIndexOfGenersGridItems =
                androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genresGridItems");
            // moveToFirst is false for an empty result, which takes the else branch and returns
            // null; rows after the first are never read.
            if (_cursor.moveToFirst()) {
                Container.Data _tmpDataInternal;
                // Data is built when any one of the four list columns is non-null; for example, a
                // row with only assetList set gets a Data whose other three lists are empty.
                if (_cursor.isNull(_cursorIndexOfContainerList) && _cursor.isNull
                    (_cursorIndexOfAssetList) && _cursor.isNull(_cursorIndexOfHotLinkItems) &&
                    _cursor.isNull(_cursorIndexOfGenersGridItems)) {
                    _tmpDataInternal = null;
                } else {
                    _tmpDataInternal = new  Container.Data();
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfContainerList)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfContainerList);
                    }
                    final Gson _containerGson = database.containerListConverter.gson;
                    final List _tmpContainerList;
                    // SQL NULL and the empty string both give the empty list, so every list this
                    // method sets on Data is non-null.
                    if (_tmp != null && !_tmp.isEmpty()) {
                        final Type _type = new ContainerListType().getType();
                        final Object _parsed;
                        // For a non-null Gson the instanceof test is true, so
                        // GsonInstrumentation.fromJson does the decoding.
                        if (!(_containerGson instanceof Gson)) {
                            _parsed = _containerGson.fromJson(_tmp, _type);
                        } else {
                            _parsed = GsonInstrumentation.fromJson(_containerGson, _tmp, _type);
                        }
                        // Gson gives null for the JSON text null, so the parsed value is checked
                        // before it is cast to a list.
                        ParameterValidators.requireValue(_parsed, "gson.fromJson(containerAsString, listType)");
                        _tmpContainerList = (List) _parsed;
                    } else {
                        _tmpContainerList = EmptyList.INSTANCE;
                    }
                    _tmpDataInternal.containerList = _tmpContainerList;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfAssetList)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfAssetList);
                    }
                    // The asset, hotlink and genres columns repeat the container-list steps, each
                    // with its own converter's Gson and list type.
                    final Gson _assetGson = database.assetConverter.gson;
                    final List _tmpAssetList;
                    if (_tmp_1 != null && !_tmp_1.isEmpty()) {
                        final Type _type = new AssetListType().getType();
                        final Object _parsed;
                        if (!(_assetGson instanceof Gson)) {
                            _parsed = _assetGson.fromJson(_tmp_1, _type);
                        } else {
                            _parsed = GsonInstrumentation.fromJson(_assetGson, _tmp_1, _type);
                        }
                        ParameterValidators.requireValue(_parsed, "gson.fromJson(assetAsString, listType)");
                        _tmpAssetList = (List) _parsed;
                    } else {
                        _tmpAssetList = EmptyList.INSTANCE;
                    }
                    _tmpDataInternal.assetList = _tmpAssetList;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfHotLinkItems)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfHotLinkItems);
                    }
                    final Gson _hotlinkGson = database.hotlinkConverter.gson;
                    final List _tmpHotlinkItems;
                    if (_tmp_2 != null && !_tmp_2.isEmpty()) {
                        final Type _type = new HotlinkListType().getType();
                        final Object _parsed;
                        if (!(_hotlinkGson instanceof Gson)) {
                            _parsed = _hotlinkGson.fromJson(_tmp_2, _type);
                        } else {
                            _parsed = GsonInstrumentation.fromJson(_hotlinkGson, _tmp_2, _type);
                        }
                        ParameterValidators.requireValue(_parsed, "gson.fromJson(hotlinkItemAsString, listType)");
                        _tmpHotlinkItems = (List) _parsed;
                    } else {
                        _tmpHotlinkItems = EmptyList.INSTANCE;
                    }
                    _tmpDataInternal.hotlinkItems = _tmpHotlinkItems;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfGenersGridItems)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenersGridItems);
                    }
                    final Gson _genresGson = database.genresConverter.gson;
                    final List _tmpGenresGridItems;
                    if (_tmp_3 != null && !_tmp_3.isEmpty()) {
                        final Type _type = new GenresGridListType().getType();
                        final Object _parsed;
                        if (!(_genresGson instanceof Gson)) {
                            _parsed = _genresGson.fromJson(_tmp_3, _type);
                        } else {
                            _parsed = GsonInstrumentation.fromJson(_genresGson, _tmp_3, _type);
                        }
                        ParameterValidators.requireValue(_parsed, "gson.fromJson(genresGridItemAsString, listType)");
                        _tmpGenresGridItems = (List) _parsed;
                    } else {
                        _tmpGenresGridItems = EmptyList.INSTANCE;
                    }
                    _tmpDataInternal.genresGridItems = _tmpGenresGridItems;
                }
                // Each nullable text column maps SQL NULL to null explicitly.
                container = new  Container();
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    container.parentId = null;
                } else {
                    container.parentId = _cursor.getString(_cursorIndexOfParentId);
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    container.id = null;
                } else {
                    container.id = _cursor.getString(_cursorIndexOfId);
                }
                // order has no null check and is read as a plain int.
                container.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    container.title = null;
                } else {
                    container.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    container.type = null;
                } else {
                    container.type = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfAnchor)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfAnchor);
                }
                final Gson _anchorGson = database.anchorConverter.gson;
                final Anchor _tmpAnchor;
                // Unlike the list columns, only SQL NULL is tested here: an empty anchor string
                // still goes to Gson, which returns null for empty input.
                if (_tmp_4 == null) {
                    _tmpAnchor = null;
                } else {
                    _tmpAnchor = (!(_anchorGson instanceof Gson)
                        ? _anchorGson.fromJson(_tmp_4, Anchor.class)
                        : GsonInstrumentation.fromJson(_anchorGson, _tmp_4, Anchor.class));
                }
                container.setAnchor(_tmpAnchor);
                if (_cursor.isNull(_cursorIndexOfLayout)) {
                    container.layout = null;
                } else {
                    container.layout = _cursor.getString(_cursorIndexOfLayout);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMetaData);
                }
                final Gson _mdGson = database.metadataConverter.gson;
                // md is the one JSON column checked both before parsing and after, so a NULL
                // column or a JSON null fails instead of leaving md null.
                ParameterValidators.require(_tmp_5, "metadataString");
                final Object _tmpMd;
                if (!(_mdGson instanceof Gson)) {
                    _tmpMd = _mdGson.fromJson(_tmp_5, Md.class);
                } else {
                    _tmpMd = GsonInstrumentation.fromJson(_mdGson, _tmp_5, Md.class);
                }
                ParameterValidators.requireValue(_tmpMd, "gson.fromJson(metadataString, Md::class.java)");
                container.md = (Md) _tmpMd;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBadgeList)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfBadgeList);
                }
                final List _tmpBadgeList;
                // badgeList is parsed with a fresh Gson rather than a converter, and NULL or empty
                // text leaves it null rather than an empty list.
                if (_tmp_6 != null && !_tmp_6.isEmpty()) {
                    final Type _type = new BadgeListType().getType();
                    _tmpBadgeList = (List) GsonInstrumentation.fromJson(new Gson(), _tmp_6, _type);
                } else {
                    _tmpBadgeList = null;
                }
                container.badgeList = _tmpBadgeList;
                if (_cursor.isNull(_cursorIndexOfFeedType)) {
                    container.feedType = null;
                } else {
                    container.feedType = _cursor.getString(_cursorIndexOfFeedType);
                }
                // Data is attached last; it is still null when all four list columns were NULL.
                container.data = _tmpDataInternal;
            } else {
                container = null;
            }
        } finally {
            // Runs on success and on every exception, so the cursor never outlives call.
            _cursor.close();
        }
        return container;
    }

    /**
     * From here on this loader owns the query, since its finalize is what releases it.
     */
    public ContainerLoader(ContainerDaoImpl dao, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        database = dao;
        this.query = roomSqlQuery;
    }
}

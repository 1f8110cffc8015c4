/*
 * Keeps one Header as JSON under a single key in a preferences DataStore file, exposing blocking
 * setHeader and get through runBlocking.
 */
package com.telvazo.beacon.persistent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.support.HeaderAccessor
import com.telvazo.android.GoPlay
import com.telvazo.beacon.model.Header
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class HeaderStorePreference(context: GoPlay) : HeaderAccessor {
    /**
     * DataStore permits only one active instance per file in a process, so this class holds that
     * rule for "complete_header".
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile("complete_header") }
    )

    companion object {
        private val HEADER_KEY = stringPreferencesKey("header_key")
    }

    override fun setHeader(header: Header) {
        runBlocking {
            dataStore.edit {
                it[HEADER_KEY] = Json.encodeToString(header)
            }
        }
    }

    override fun get(): Header? {
        return runBlocking {
            // first() reads the current snapshot: null when no header was saved, and a throw if
            // the stored JSON isn't a Header.
            dataStore.data.first()[HEADER_KEY]?.let { Json.decodeFromString<Header>(it) }
        }
    }
}

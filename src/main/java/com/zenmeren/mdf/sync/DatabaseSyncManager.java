package com.zenmeren.mdf.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenmeren.mdf.BaseDatabase;
import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.sync.datachanges.SyncConflict;
import com.zenmeren.mdf.sync.datachanges.partialsync.PartialSyncChangesRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Executor;

/**
 * Exchanges the rows of the synced tables with the server (POST base + "/mdf-sync", JSON; the protocol is
 * written at the top of the backend stand-in, backend.BackendServer) and writes what comes back into the
 * database. Rows travel in stored form (dates in seconds, booleans 1/0) by the columns' sync names; columns
 * with sync false are neither sent nor overwritten.
 */
public class DatabaseSyncManager {

    private final BaseDatabase database;
    private final String url;
    private final Executor executor;

    /** Outcome of one exchange. */
    public static class Result {
        public int sent;
        public int received;
        public final ArrayList<SyncConflict> conflicts = new ArrayList<SyncConflict>();
        /** Null when the exchange went well. */
        public String error;
        public boolean authError;
        public boolean timestampError;
    }

    /** Exchanges run on the executor given (one at a time when it has a single thread). */
    public DatabaseSyncManager(BaseDatabase database, String baseUrl, Executor executor) {
        this.database = database;
        this.url = baseUrl + "/mdf-sync";
        this.executor = executor;
    }

    /** Downloads the request's filter modules in the background; the listener is called on that thread. */
    public void startPartialSync(final PartialSyncChangesRequest request, final IDatabasePartialSyncManagerListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.partialDataSyncStarted();
                Result result = exchange(request.getFilterModules());
                if (result.authError) {
                    listener.partialDataSyncAuthError();
                } else if (result.error != null) {
                    listener.partialDataSyncError(result.error);
                } else {
                    listener.partialDataSyncSuccess(result.sent, result.received);
                }
            }
        });
    }

    /**
     * One exchange on the calling thread. Without modules, a full update: sends the local changes of the
     * ReadWrite tables (new rows, with negative ids, and rows changed after the last sync), takes every change
     * since the last sync, puts the ids the server gave in place of the negative ones (foreign keys included)
     * and records the server's time as the last sync. With modules, a partial sync: takes their rows only.
     * Both record the schema version of this code as the one of the last sync.
     */
    public Result exchange(List<String> modules) {
        Result result = new Result();
        try {
            JSONObject request = new JSONObject();
            if (database.getUserId() != null) {
                request.put("user_id", database.getUserId()).put("password", database.getUserPasswordProtected());
            }
            if (modules != null) {
                request.put("filter_modules", new JSONArray(modules));
            } else {
                JSONObject changes = new JSONObject();
                JSONObject refs = new JSONObject();
                for (BaseTable table : database.getTables()) {
                    JSONArray rows = table.getSyncMode() == TableSyncMode.TableSyncModeReadWrite ? localChanges(table) : new JSONArray();
                    if (rows.length() > 0) {
                        changes.put(table.getSqlTableName(), rows);
                        refs.put(table.getSqlTableName(), references(table));
                        result.sent += rows.length();
                    }
                }
                request.put("last_sync", database.getLastSync()).put("changes", changes).put("refs", refs);
            }
            JSONObject reply = post(request);
            if (!reply.has("timestamp")) {
                result.timestampError = true;
                result.error = "La respuesta del servidor no trae la hora de sincronización";
            } else {
                apply(reply, result, modules == null);
            }
        } catch (SecurityException e) {
            result.authError = true;
            result.error = e.getMessage();
        } catch (Exception e) {
            result.error = e.toString();
        }
        return result;
    }

    private JSONArray localChanges(BaseTable table) throws JSONException {
        String sql = String.format("SELECT * FROM %s WHERE %s < 0", table.getSqlTableName(), table.getPrimaryKeysColumns().get(0).getSqlName());
        String[] args = null;
        if (database.getLastSync() != null) {
            sql += String.format(" OR %s > ? OR %s > ? OR %s > ?", table.getCreatedAtColumn().getSqlName(), table.getModifiedAtColumn().getSqlName(), table.getDeletedAtColumn().getSqlName());
            String since = database.getLastSync().toString();
            args = new String[] { since, since, since };
        }
        JSONArray rows = new JSONArray();
        Cursor c = database.executeSelect(sql, args);
        try {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();
                for (DatabaseColumn column : table.getColumns()) {
                    if (column.isSync()) {
                        row.put(column.getSyncName(), storedValue(c, c.getColumnIndex(column.getSqlName())));
                    }
                }
                rows.put(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private static Object storedValue(Cursor c, int index) {
        switch (c.getType(index)) {
            case Cursor.FIELD_TYPE_NULL:
                return JSONObject.NULL;
            case Cursor.FIELD_TYPE_INTEGER:
                return c.getLong(index);
            case Cursor.FIELD_TYPE_FLOAT:
                return c.getDouble(index);
            default:
                return c.getString(index);
        }
    }

    /** Foreign key columns of the table (by sync name) and the tables they point at. */
    private static JSONObject references(BaseTable table) throws JSONException {
        JSONObject refs = new JSONObject();
        for (TableRelationship relationship : table.getRelationships()) {
            if (relationship.getForeignKeyTable() == table) {
                for (DatabaseColumn column : relationship.getForeignKeyColumns()) {
                    refs.put(column.getSyncName(), relationship.getPrimaryKeyTable().getSqlTableName());
                }
            }
        }
        return refs;
    }

    private JSONObject post(JSONObject request) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            InputStream stream = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
            Scanner scanner = stream == null ? null : new Scanner(stream, "UTF-8").useDelimiter("\\A");
            String body = scanner != null && scanner.hasNext() ? scanner.next() : "";
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new SecurityException(body);
            } else if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + body);
            }
            return new JSONObject(body);
        } finally {
            connection.disconnect();
        }
    }

    /** Writes the reply into the database, all or nothing. */
    private void apply(JSONObject reply, Result result, boolean fullUpdate) throws JSONException {
        SQLiteDatabase db = database.getSQLiteDatabase();
        db.beginTransaction();
        try {
            JSONObject ids = reply.optJSONObject("ids");
            for (Iterator<String> names = ids == null ? null : ids.keys(); names != null && names.hasNext();) {
                String name = names.next();
                JSONObject tableIds = ids.getJSONObject(name);
                for (Iterator<String> oldIds = tableIds.keys(); oldIds.hasNext();) {
                    String oldId = oldIds.next();
                    replaceId(table(name), Long.parseLong(oldId), tableIds.getLong(oldId));
                }
            }
            JSONObject changes = reply.getJSONObject("changes");
            for (Iterator<String> names = changes.keys(); names.hasNext();) {
                String name = names.next();
                BaseTable table = table(name);
                if (table == null || table.getSyncMode() == TableSyncMode.TableSyncModeNone) {
                    continue;
                }
                JSONArray rows = changes.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    for (DatabaseColumn column : table.getColumns()) {
                        if (column.isSync()) {
                            column.putSqlValue(values, column.fromSqlValue(row.isNull(column.getSyncName()) ? null : row.get(column.getSyncName())));
                        }
                    }
                    if (!table.saveRowValues(values)) {
                        throw new SQLException("No se pudo guardar una fila de " + name);
                    }
                }
                result.received += rows.length();
            }
            JSONArray conflicts = reply.optJSONArray("conflicts");
            for (int i = 0; conflicts != null && i < conflicts.length(); i++) {
                result.conflicts.add(new SyncConflict());
            }
            if (fullUpdate) {
                database.setLastSync(reply.getLong("timestamp"));
            }
            database.setLastSyncDeviceDatabaseSchemaVersion(database.getMdfDatabaseSchemaVersion());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private BaseTable table(String sqlName) {
        for (BaseTable table : database.getTables()) {
            if (table.getSqlTableName().equals(sqlName)) {
                return table;
            }
        }
        return null;
    }

    /** Gives a row its server id, and the foreign keys pointing at it too. */
    private void replaceId(BaseTable table, long oldId, long newId) {
        Object[] args = new Object[] { newId, oldId };
        String update = "UPDATE %1$s SET %2$s = ? WHERE %2$s = ?";
        database.executeSql(String.format(update, table.getSqlTableName(), table.getPrimaryKeysColumns().get(0).getSqlName()), args);
        for (BaseTable other : database.getTables()) {
            for (TableRelationship relationship : other.getRelationships()) {
                if (relationship.getPrimaryKeyTable() == table) {
                    for (DatabaseColumn column : relationship.getForeignKeyColumns()) {
                        database.executeSql(String.format(update, relationship.getForeignKeyTable().getSqlTableName(), column.getSqlName()), args);
                    }
                }
            }
        }
    }
}

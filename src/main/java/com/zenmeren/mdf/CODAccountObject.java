package com.zenmeren.mdf;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A row that the account service sends to the server and updates from its answer. Its fields travel as a JSON
 * object keyed by the sync names of the synced columns, with values in stored form (ids and dates in seconds as
 * numbers, Boolean as 1/0, text as strings).
 */
public abstract class CODAccountObject extends BaseTableObject {

    public CODAccountObject(BaseTable table) {
        super(table);
    }

    /**
     * The synced fields that have a value; with full, every synced field (null as JSON null), plus for an Image
     * column whose local file exists "<syncName>_data", the file in Base64.
     */
    public JSONObject doSerializeFields(boolean full) {
        JSONObject fields = new JSONObject();
        try {
            for (DatabaseColumn column : table.getColumns()) {
                if (!column.isSync()) {
                    continue;
                }
                Object value = column.toSqlValue(valuesByColumn.get(column));
                if (value != null || full) {
                    fields.put(column.getSyncName(), value == null ? JSONObject.NULL : value);
                }
                Object path = column.getLocalFileColumn() == null ? null : valuesByColumn.get(column.getLocalFileColumn());
                if (full && path != null && new File(path.toString()).isFile()) {
                    fields.put(column.getSyncName() + "_data", Base64.encodeToString(readFile(new File(path.toString())), Base64.NO_WRAP));
                }
            }
        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
        return fields;
    }

    private static byte[] readFile(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }

    /** Copies into this object the synced fields present in the answer (JSON null clears a field). */
    public void doDeserializeFields(JSONObject fields) {
        for (DatabaseColumn column : table.getColumns()) {
            if (column.isSync() && fields.has(column.getSyncName())) {
                valuesByColumn.put(column, fields.isNull(column.getSyncName()) ? null : column.fromSqlValue(fields.opt(column.getSyncName())));
            }
        }
    }
}

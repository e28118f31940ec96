package com.zenmeren.mdf.criteria;

import java.util.ArrayList;

/**
 * An SQL text with ? placeholders and the values for them, in placeholder order.
 */
public class SqlWithArgs {

    private final String sql;
    private final ArrayList<Object> args;

    public SqlWithArgs(String sql, ArrayList<Object> args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSql() {
        return sql;
    }

    /** The values as strings, for android.database.sqlite binding. */
    public String[] getArgsAsStrings() {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(args.get(i));
        }
        return result;
    }

    /** The SQL with each ? replaced by its value written as an SQL literal (text quoted, null as NULL). */
    public String getSqlWithParamsReplaced() {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (char ch : sql.toCharArray()) {
            if (ch == '?' && n < args.size()) {
                Object v = args.get(n++);
                if (v == null) {
                    sb.append("NULL");
                } else if (v instanceof Number) {
                    sb.append(v);
                } else if (v instanceof Boolean) {
                    sb.append((Boolean) v ? 1 : 0);
                } else {
                    sb.append('\'').append(v.toString().replace("'", "''")).append('\'');
                }
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}

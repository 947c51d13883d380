package com.quaronor.common.services;

import com.quaronor.config.Config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/** Opens the database named by Config.JDBC_URL and runs parameterised SQL on it. */
public class Database {

	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(Config.JDBC_URL);
	}

	/** The rows of the query, each a HashMap from lower-case column label to value. */
	public static ArrayList query(String sql, Object... params) throws SQLException {
		ArrayList rows = new ArrayList();
		try (Connection con = getConnection(); PreparedStatement st = prepare(con, sql, params); ResultSet rs = st.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				HashMap row = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.put(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				rows.add(row);
			}
		}
		return rows;
	}

	/** The first row of the query, or null. */
	public static HashMap queryRow(String sql, Object... params) throws SQLException {
		ArrayList rows = query(sql, params);
		return rows.isEmpty() ? null : (HashMap) rows.get(0);
	}

	/** Runs an insert, update or delete; returns the count of rows changed. */
	public static int update(String sql, Object... params) throws SQLException {
		try (Connection con = getConnection(); PreparedStatement st = prepare(con, sql, params)) {
			return st.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection con, String sql, Object[] params) throws SQLException {
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			st.setObject(i + 1, params[i]);
		return st;
	}
}

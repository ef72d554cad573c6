/*
 * Opens the app's SQLite database at schema version 1 through OrmLite and creates the Category,
 * Chanel and Video tables when the database is first created. It hands out one DAO per entity,
 * each built on its first request and reused after that.
 */
package ir.lorrevik.Filmaneh.Model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import ir.lorrevik.Filmaneh.utils.Consts;

import java.sql.SQLException;

public class Database extends OrmLiteSqliteOpenHelper {

	/**
	 * Cached DAOs, null until their getter first runs on this helper instance.
	 */
	Dao<Category, Integer> CategoryDao;
	Dao<Video, Integer> VideoDao;
	Dao<Chanel, String> ChanelDao;

	public Database(Context ctx) {
		super(ctx, Consts.Db_Name, null, 1);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		// Tables are created in this order. If one createTable fails, the exception is only
		// printed, tables made before it remain, and onCreate still returns normally.
		try {
			TableUtils.createTable(cs, Category.class);
			TableUtils.createTable(cs, Chanel.class);
			TableUtils.createTable(cs, Video.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty, so raising the version keeps the existing tables exactly as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion,
			int newVersion) {
	}

	public Dao<Category, Integer> getCategoryDao() throws SQLException {
		// The DAO is looked up once and then returned from the field on every later call.
		if (CategoryDao == null) {
			CategoryDao = getDao(Category.class);
		}
		return CategoryDao;
	}

	public Dao<Video, Integer> getVideoDao() throws SQLException {
		if (VideoDao == null) {
			VideoDao = getDao(Video.class);
		}
		return VideoDao;
	}

	public Dao<Chanel, String> getChanelDao() throws SQLException {
		if (ChanelDao == null) {
			ChanelDao = getDao(Chanel.class);
		}
		return ChanelDao;
	}

}

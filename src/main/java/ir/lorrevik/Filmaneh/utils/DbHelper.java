/*
 * Wraps the ORMLite DAOs of the Database helper to save, look up and delete categories and
 * channels. The constructor gets the shared helper from OpenHelperManager using
 * Consts.AppActivity, and close releases it, so instances suit try-with-resources. Each method
 * fetches its DAO from the helper on every call, and ORMLite exceptions pass straight to the
 * caller.
 */
package ir.lorrevik.Filmaneh.utils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import ir.lorrevik.Filmaneh.Model.Category;
import ir.lorrevik.Filmaneh.Model.Chanel;
import ir.lorrevik.Filmaneh.Model.Database;

import java.util.List;

public class DbHelper implements AutoCloseable {

    /**
     * The helper is shared and reference-counted by OpenHelperManager, and is only valid until
     * close.
     */
    Database database;

    public DbHelper()
    {
        database= OpenHelperManager.getHelper(Consts.AppActivity.getApplicationContext(),Database.class);
    }

    // Releases the helper that the constructor acquired; the last release closes the database.
    @Override
    public void close()
    {
        OpenHelperManager.releaseHelper();
    }

    public void InsertCategory(Category category)throws Exception
    {
        Dao<Category, Integer> CategoryDao=database.getCategoryDao();
        // Inserts the category, or updates the row with the same id if one exists.
        CategoryDao.createOrUpdate(category);
    }

    public List<Category> MainCategories()throws Exception
    {
        Dao<Category, Integer> CategoryDao=database.getCategoryDao();
        QueryBuilder<Category, Integer> CatQB=CategoryDao.queryBuilder();
        // Top-level categories are the rows whose Parent_id column is null.
        CatQB.where().isNull("Parent_id");
        return CatQB.query();
    }

    public Category GetCatById(int Id) throws Exception
    {
        Dao<Category, Integer> CategoryDao=database.getCategoryDao();
        QueryBuilder<Category, Integer> CatQB=CategoryDao.queryBuilder();
        CatQB.where().eq("Id",Id);
        // Returns null when no category has this Id.
        return  CatQB.queryForFirst();
    }

    public void ClearCat()throws Exception
    {
        Dao<Category,Integer> CategoryDao=database.getCategoryDao();
        DeleteBuilder<Category,Integer> deleteBuilder=CategoryDao.deleteBuilder();
        // The delete builder has no where clause, so this removes every category row.
        CategoryDao.delete(deleteBuilder.prepare());
    }

    public void DelCat(int CatId)throws Exception
    {
        Dao<Category,Integer> CategoryDao=database.getCategoryDao();
        DeleteBuilder<Category,Integer> deleteBuilder=CategoryDao.deleteBuilder();
        deleteBuilder.where().eq("Id",CatId);
        // If no row has this Id, nothing is deleted and no error is raised.
        CategoryDao.delete(deleteBuilder.prepare());
    }

    public void InsertChannel(Chanel channel)throws Exception
    {
        Dao<Chanel, String> ChannelDao=database.getChanelDao();
        // Channels are keyed by a String id, so a repeated id updates the existing row.
        ChannelDao.createOrUpdate(channel);
    }

    public List<Chanel> GetChanels(int CatId) throws Exception
    {
        Dao<Chanel, String> ChanelDao=database.getChanelDao();
        QueryBuilder<Chanel, String> ChnQB=ChanelDao.queryBuilder();
        // Matches on the Category_id column and returns an empty list when no channel belongs to
        // CatId.
        ChnQB.where().eq("Category_id",CatId);
        return ChnQB.query();
    }
}

/*
 * Wraps one lazily opened xUtils DbManager and offers add, update, delete, list and drop
 * operations on Remote rows. getInstance creates the shared instance and opens the database on
 * first use, so every other method depends on it having been called. Each operation catches
 * exceptions and only prints the stack trace, so failures reach callers as silence or, for
 * remoteList, as null.
 */
package com.ralverel.lxhmykq.utils;

import com.ralverel.lxhmykq.model.Remote;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class DBUtils {
    private final String TAG = "db_utils";
    private static DbManager db;
    private static DBUtils utils;

    public static DBUtils getInstance() {
        if (utils == null) {
            synchronized (DBUtils.class) {
                utils = new DBUtils();
            }
        }
        // Checked separately from utils, so if an open failed and left db null, the next
        // getInstance call tries again.
        if (db == null) {
            initDB();
        }
        return utils;
    }

    private static void initDB() {
        // The create and upgrade listeners do nothing; only the open listener acts.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("remote_control.db")
                .setDbVersion(1)
                .setTableCreateListener(new DbManager.TableCreateListener() {

                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {

                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                })
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });
        try {
            // xUtils 3.8.5 declares DbException here.
            db = x.getDb(daoConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     */
    public void saveRemote(Remote remote) {
        try {
            // Stamps the creation time before the insert so remoteList can order by it;
            // saveBindingId then writes the generated id back into remote.
            remote.setCreate_time((new Date()).getTime());
            db.saveBindingId(remote);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新
     */
    public void updateRemote(Remote remote) {
        try {
            // Unlike saveRemote, this does not set create_time.
            db.saveOrUpdate(remote);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteRemote(Remote remote) {
        try {
            // Matches on id only; every other field of the argument is ignored.
            db.delete(Remote.class, WhereBuilder.b("id", "=", remote.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找所有数据
     */
    public List<Remote> remoteList() {
        List<Remote> remoteList = null;
        try {
            // Passing true to orderBy sorts create_time descending, newest first.
            remoteList = db.selector(Remote.class).orderBy("create_time", true).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the query threw, so callers must check before iterating.
        return remoteList;
    }

    /**
     * 删除数据表
     */
    public void dropRemote() {
        try {
            db.dropTable(Remote.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

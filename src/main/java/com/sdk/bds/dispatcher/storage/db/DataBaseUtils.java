/*
 * Serialises every access to the event table through synchronized methods on one lazily created
 * instance that holds the TrackDao. Each method swallows exceptions: queries then return 0 or null
 * and writes do nothing. The one exception is a full disk on insert, which clears
 * TrackingDataAPI.IS_DISK_AVAILABLE.
 */
package com.sdk.bds.dispatcher.storage.db;

import android.database.sqlite.SQLiteFullException;

import com.sdk.bds.TrackingDataAPI;
import com.sdk.bds.constants.GlobeContext;

import java.util.List;

/**
 * @Description 数据库操作工具类
 */
public class DataBaseUtils {

    private static DataBaseUtils INSTANCE;
    private TrackDao trackDao;

    public static DataBaseUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (DataBaseUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataBaseUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Opening the database needs GlobeContext to already hold a context when getInstance is first
     * called.
     */
    private DataBaseUtils() {
        trackDao = TrackDataBase.getInstance(GlobeContext.getGlobeContext()).trackDao();
    }

    public synchronized void insert(final BaseBean baseBean) {
        try {
            if (trackDao != null) {
                trackDao.insertBaseBean(baseBean);
            }
        } catch (Exception e) {
            //磁盘已满时标记磁盘不可用
            if (e instanceof SQLiteFullException) {
                TrackingDataAPI.IS_DISK_AVAILABLE = false;
            }
        }
    }


    public synchronized int queryUnUploadCount() {
        try {
            if (trackDao != null) {
                return trackDao.queryCount();
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns at most maxSize rows, oldest first, or null when the DAO is missing or the query
     * fails, so callers must check for null.
     */
    public synchronized List<BaseBean> queryCountBean(int maxSize) {
        try {
            if (trackDao != null) {
                return trackDao.queryList(maxSize);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the oldest maxSize rows by _id order, which are the same rows that queryCountBean
     * returns.
     */
    public synchronized void deleteExpiredData(int maxSize) {
        try {
            List<BaseBean> allTbLogs = queryCountBean(maxSize);
            if (trackDao != null && allTbLogs != null) {
                trackDao.delete(queryCountBean(maxSize));
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The list delete matches rows by the primary key _id, so the beans must have been read from
     * the table.
     */
    public synchronized void deleteUploadedData(List<BaseBean> baseBeans) {
        try {
            if (trackDao != null) {
                trackDao.delete(baseBeans);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Deletes by b_log_id, so it matches even a bean that was never read back and still has _id 0.
     */
    public synchronized void deleteUploadedData(BaseBean baseBean) {
        try {
            if (trackDao != null) {
                trackDao.delete(baseBean.b_log_id);
            }
        } catch (Exception e) {
            return;
        }
    }
}

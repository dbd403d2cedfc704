/*
 * Generic helpers for one greenDAO entity class, working through the DaoSession that
 * DataBeseManager holds when the object is built. The instance initializer reads that session
 * before the constructor body runs, so init must come first. Most calls go through the session by
 * entity class, while insert uses the DAO passed in, and several filters are built from
 * ChatAdDaoEntityDao properties.
 */
package com.dravavio.database_dravavio.Util;

import com.dravavio.database_dravavio.db.ChatAdDaoEntityDao;
import com.dravavio.database_dravavio.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CommonDaoUtils<T> {
    private DaoSession mDaoSession;
    private AbstractDao<T, Long> entityDao;
    private Class<T> entityClass;

    {
        mDaoSession = DataBeseManager.getDaoSession();
    }


    public CommonDaoUtils(Class<T> tClass, AbstractDao<T, Long> tdao) {
        this.entityClass = tClass;
        this.entityDao = tdao;
    }

    public void insert(Long uuid, T bean) {
        // Inserts only when no row's Uuid equals uuid, matched through the ChatAdDaoEntityDao Uuid
        // property; otherwise nothing is written and nothing is reported.
        long count = mDaoSession.queryBuilder(entityClass).where(ChatAdDaoEntityDao.Properties.Uuid.eq(uuid)).list().size();
        if (count == 0) {
            entityDao.insert(bean);
        }
    }

    public boolean insertMultiple(final List<T> pEntityList) {
        try {
            // All rows are written in one transaction, so an exception leaves none of them saved
            // and returns false.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T entity : pEntityList) {
                        mDaoSession.insertOrReplace(entity);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean update(WhereCondition cond, T bean) {
        try {
            // cond only decides whether to write. The row updated is the one with bean's primary
            // key, and true is returned even when cond matched nothing.
            long count = mDaoSession.queryBuilder(entityClass).where(cond).list().size();
            if (count > 0) {
                mDaoSession.update(bean);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean delete(T bean) {
        try {
            mDaoSession.delete(bean);// 按照id删除
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void delete(WhereCondition cond, WhereCondition... condMore) {
        mDaoSession.queryBuilder(entityClass).where(cond, condMore).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    public boolean deleteAll(int start, int end) {
        try {
            // in builds a SQL IN list, not a range: deleteAll(2, 5) removes rows whose Message is
            // 2 or 5 and leaves 3 and 4.
            mDaoSession.queryBuilder(entityClass).where(ChatAdDaoEntityDao.Properties.Message.in(start, end)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mDaoSession.deleteAll(entityClass);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<T> queryAll() {
        return mDaoSession.loadAll(entityClass);
    }

    public T queryById(long uuid) {
        // Looks up by primary key and returns null when no row has it.
        return mDaoSession.load(entityClass, uuid);
    }


    public List<T> queryByNativeSql(String sql, String[] conditions) {
        // sql is passed to the session as a raw WHERE fragment, with each ? filled from conditions
        // in order.
        return mDaoSession.queryRaw(entityClass, sql, conditions);
    }

    public QueryBuilder<T> queryByQueryBuilderAndId(int s, int e) {
        // Returns an unexecuted builder for Uuid IN (s, e), which matches only those two values
        // and not the values between them.
        return mDaoSession.queryBuilder(entityClass).where(ChatAdDaoEntityDao.Properties.Uuid.in(s, e));
    }

    public List<T> queryByQueryBuilder(WhereCondition cond) {
        return mDaoSession.queryBuilder(entityClass).where(cond).list();
    }

    public List<T> queryByQueryBuilder(WhereCondition cond, WhereCondition... condMore) {
        return mDaoSession.queryBuilder(entityClass).where(cond, condMore).list();
    }


}

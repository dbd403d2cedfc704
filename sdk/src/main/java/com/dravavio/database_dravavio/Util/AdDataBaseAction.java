/*
 * Wraps greenDAO access to the ChatAdDaoEntity table behind a lazily created singleton.
 * getInstance also takes the DAO from DataBeseManager's session, so DataBeseManager.init must have
 * run before the first call. Writes stamp endTime with the current time before saving, and lookups
 * by uuid expect at most one row. Most delete and update methods report failure by printing the
 * exception and returning false.
 */
package com.dravavio.database_dravavio.Util;

import android.util.Log;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;
import com.dravavio.database_dravavio.db.ChatAdDaoEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class AdDataBaseAction {
    static AdDataBaseAction instance;
    /**
     * Static and set only on the first getInstance, along with instance, so a session created
     * later by another init is not picked up.
     */
    private static ChatAdDaoEntityDao adDaoEntityDao;

    public static AdDataBaseAction getInstance() {
        if (instance == null) {
            instance = new AdDataBaseAction();
            adDaoEntityDao = DataBeseManager.getDaoSession().getChatAdDaoEntityDao();
        }
        return instance;
    }

    public void addOne(ChatAdDaoEntity addent) {
        // insertOrReplace overwrites any row with the same primary key, so adding an entity again
        // refreshes it and its endTime.
        addent.setEndTime(System.currentTimeMillis());
        adDaoEntityDao.insertOrReplaceInTx(addent);
    }

    public boolean update(ChatAdDaoEntity bean) {
        try {
            bean.setEndTime(System.currentTimeMillis());
            adDaoEntityDao.updateInTx(bean);
            Log.e("TAG", "update: inside");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateById(String id, int isPutDown) {
        // unique returns null when no row has this uuid and throws if more than one does.
        ChatAdDaoEntity colSON = adDaoEntityDao.queryBuilder().where(ChatAdDaoEntityDao.Properties.Uuid.eq(id)).build().unique();
        if (colSON != null) {
            colSON.setIsPutDown(isPutDown);
            adDaoEntityDao.updateInTx(colSON);
        }
    }

    public void updateConstraint(WhereCondition cond) {
        // Writes the matched row back exactly as loaded, changing no fields.
        ChatAdDaoEntity unique = adDaoEntityDao.queryBuilder().where(cond).build().unique();
        if (unique != null) {
            adDaoEntityDao.updateInTx(unique);
        }
    }


    public boolean deleteOnly(ChatAdDaoEntity bean) {
        try {
            adDaoEntityDao.delete(bean);// 按照id删除
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteByUUID(String uuid) {
        try {
            ChatAdDaoEntity unique = adDaoEntityDao.queryBuilder().where(ChatAdDaoEntityDao.Properties.Uuid.eq(uuid)).build().unique();
            if (unique != null) {
                adDaoEntityDao.deleteInTx(unique);
            }
            // Also true when no row matched uuid.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            adDaoEntityDao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteConstraint(WhereCondition cond) {
        try {
            // The delete runs in SQL without detaching entities, so objects already held in the
            // session's identity scope are not removed from it.
            adDaoEntityDao.queryBuilder().where(cond).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteConstraint(WhereCondition whereCondition, WhereCondition... cond) {
        try {
            adDaoEntityDao.queryBuilder().where(whereCondition, cond).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public ChatAdDaoEntity queryById(String uuID) {
        // Returns null when no row matches, and throws if several rows share this uuid.
        return adDaoEntityDao.queryBuilder().where(ChatAdDaoEntityDao.Properties.Uuid.eq(uuID)).build().unique();
    }

    public List<ChatAdDaoEntity> queryAll() {
        return adDaoEntityDao.loadAll();
    }

    public List<ChatAdDaoEntity> queryByQueryBuilder(WhereCondition cond) {
        return adDaoEntityDao.queryBuilder().where(cond).list();
    }

    public List<ChatAdDaoEntity> queryByQueryBuilder(WhereCondition whereCondition, WhereCondition... cond) {
        return adDaoEntityDao.queryBuilder().where(whereCondition, cond).list();
    }

}

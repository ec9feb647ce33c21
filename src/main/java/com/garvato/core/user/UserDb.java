/*
 * Wraps each query in a Work object that runs through the base class's runQuery. A Work's run does
 * the SQL, and done receives the result. A failure is only logged, so callers whose done notifies
 * clients hear nothing then. Each query builds its DAO through dao(), which also creates a missing
 * table.
 */
package com.garvato.core.user;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DatabaseManagerBase;
import com.garvato.core.db.DbQueryCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.Logger2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The users' table (UserInfo) and who follows whom (FollowInfo) in the cores' database; queries
 * answer IUserDbClient.
 */
public class UserDb extends DatabaseManagerBase {

    /**
     * The table is named after the class's simple name, and it is created if absent on every call,
     * so no separate setup step is needed.
     */
    @SuppressWarnings("unchecked")
    <T> Dao<T, Object> dao(Class<T> cls) throws SQLException {
        DatabaseTableConfig<T> config = new DatabaseTableConfig<T>();
        config.setDataClass(cls);
        config.setTableName(cls.getSimpleName());
        Dao<T, Object> dao = (Dao<T, Object>) createDao(config);
        TableUtils.createTableIfNotExists(dao.getConnectionSource(), config);
        return dao;
    }

    /**
     * query stores the work's return value in the callback's result. onSuccess hands what it gets
     * to done, and onFailure logs it with the label what.
     */
    private void run(final String what, final Work work) {
        runQuery(new DbQueryCallback() {
            @Override
            public void query() throws SQLException {
                result = work.run();
            }

            @Override
            public void onSuccess(Object result) {
                work.done(result);
            }

            @Override
            public void onFailure(CoreError error) {
                Logger2.error(UserDb.this, what + " failed: " + error);
            }
        });
    }

    /**
     * done does nothing by default, so saves and deletes report nothing back.
     */
    private abstract static class Work {
        abstract Object run() throws SQLException;

        void done(Object result) {
        }
    }

    public void saveUserInfo(final UserInfo info) {
        run("saveUserInfo", new Work() {
            Object run() throws SQLException {
                // Inserts the row, or updates it when a row with the same id exists.
                return dao(UserInfo.class).createOrUpdate(info);
            }
        });
    }

    public void removeUserInfo(final long uid) {
        List<Long> uids = new ArrayList<Long>();
        uids.add(uid);
        removeUserInfos(uids);
    }

    public void removeUserInfos(final List<Long> uids) {
        run("removeUserInfos", new Work() {
            Object run() throws SQLException {
                List<Object> ids = new ArrayList<Object>();
                for (Long uid : uids) {
                    // deleteIds receives the uids as int values.
                    ids.add(uid.intValue());
                }
                return dao(UserInfo.class).deleteIds(ids);
            }
        });
    }

    public void queryFollowers(long uid) {
        queryFollow(uid, true);
    }

    public void queryFollowings(long uid) {
        queryFollow(uid, false);
    }

    /**
     * Followers are rows whose toUid is uid, and their uid is looked up; followings are the
     * reverse. Example: with rows 1→2 and 3→2, queryFollowers(2) yields users 1 and 3.
     */
    private void queryFollow(final long uid, final boolean followers) {
        run("queryFollow", new Work() {
            Object run() throws SQLException {
                List<UserInfo> users = new ArrayList<UserInfo>();
                for (FollowInfo follow : dao(FollowInfo.class).queryForEq(followers ? "toUid" : "uid", uid)) {
                    UserInfo user = dao(UserInfo.class).queryForId((int) (followers ? follow.uid : follow.toUid));
                    // A follow whose user row is absent is skipped, so the list may be shorter
                    // than the follow rows.
                    if (user != null) {
                        users.add(user);
                    }
                }
                return users;
            }

            void done(Object result) {
                // Clients get the uid, the list and a null error.
                CoreManager2.notifyClients(IUserDbClient.class, followers ? "onQueryFollowers" : "onQueryFollowings",
                        uid, result, null);
            }
        });
    }
}

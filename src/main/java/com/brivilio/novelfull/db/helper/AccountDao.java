/*
 * Keeps one account row per user id in the "account" table, mapping AccountEntity fields to
 * columns by hand. save and update both delete the rows with the entity's user id and then insert
 * a fresh row, so afterwards that id has a single row. All access goes through the shared database
 * helper obtained from the application context.
 */
package com.brivilio.novelfull.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.db.DBHelper;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.util.MyLog;

import java.util.List;

public class AccountDao extends ColumnHelper<AccountEntity> {

    private static AccountDao sAccountDao;
    private Context mContext = App.getInstance().getApplicationContext();

    private AccountDao() {

    }

    private void Delete(String uid) {
        DBHelper.getInstance(mContext).delete("account",
                "user_id = ?",
                new String[]{uid});
    }

    /**
     * Checks again inside the class lock so two threads racing on the first call do not both
     * construct an instance.
     */
    public static AccountDao getInstance() {
        if (sAccountDao == null) {
            synchronized (AccountDao.class) {
                if (sAccountDao == null) {
                    sAccountDao = new AccountDao();
                }
            }
        }
        return sAccountDao;
    }


    @Override
    public void delete(int uid) {
        // The int is turned into its decimal string, e.g. 42 becomes "42", and matched against
        // user_id like the String form.
        Delete("" + uid);
    }

    @Override
    public void delete(String userId) {
        Delete(userId);
    }

    @Override
    protected AccountEntity cursorToEntity(Cursor cursor) {
        AccountEntity entity = new AccountEntity();
        entity.setUid(getString(cursor, "user_id"));
        entity.setAccount(getString(cursor, "account"));
        entity.setPassword(getString(cursor, "pwd"));
        return entity;
    }

    @Override
    protected ContentValues toContentValues(AccountEntity entity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", entity.getUid());
        contentValues.put("account", entity.getAccount());
        // The password is not kept on the device: the column stays empty.
        contentValues.put("pwd", "");
        contentValues.put("type", entity.getType());
        return contentValues;
    }

    @Override
    public AccountEntity query(int uid) {
        return query("" + uid);
    }

    /**
     * Returns the first row whose user_id equals uid, or null when none match.
     */
    public AccountEntity query(String uid) {
        String tableName = "account";
        String[] columns = new String[]{"user_id"};
        String[] selectArgs = new String[]{uid};
        Cursor cursor = DBHelper.getInstance(mContext)
                .rawQuery(buildSelectQuery(tableName, columns), selectArgs);
        AccountEntity entity = null;
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            entity = cursorToEntity(cursor);
        }
        cursor.close();
        return entity;
    }

    @Override
    public List<AccountEntity> query() {
        return null;
    }

    @Override
    public void save(AccountEntity entity) {
        String tableName = "account";
        String[] columns = new String[]{"user_id"};
        String[] selectArgs = new String[]{entity.getUid()};
        Cursor cursor = DBHelper.getInstance(mContext)
                .rawQuery(buildSelectQuery(tableName, columns), selectArgs);

        if (hasRows(cursor)) {
            cursor.moveToFirst();
            delete(entity.getUid());
        }
        DBHelper.getInstance(mContext).insert(tableName, toContentValues(entity));

        MyLog.i(entity.toString());
        cursor.close();
    }

    @Override
    public void save(List<AccountEntity> list) {


    }

    @Override
    public void update(AccountEntity entity) {
        // Unlike save, there is no lookup: delete and insert always run, so updating an id that
        // has no row simply adds one.
        delete(entity.getUid());
        DBHelper.getInstance(mContext).insert("account",
                toContentValues(entity));
    }
}
